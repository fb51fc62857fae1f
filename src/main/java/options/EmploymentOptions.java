package options;

import java.util.ArrayList;
import java.util.List;

/**
 * The employment choices of the registration form. Each id is the numeric occupation code the
 * admission questions send.
 */
public class EmploymentOptions {

    public static List<SelectableEntry> getAll() {
        List<SelectableEntry> list = new ArrayList<>();
        list.add(new SelectableEntry("1", "Empleado privado"));
        list.add(new SelectableEntry("2", "Empleado público"));
        list.add(new SelectableEntry("3", "Trabajador independiente"));
        list.add(new SelectableEntry("4", "Empresario"));
        list.add(new SelectableEntry("5", "Estudiante"));
        list.add(new SelectableEntry("6", "Ama de casa"));
        list.add(new SelectableEntry("7", "Jubilado o pensionado"));
        list.add(new SelectableEntry("8", "Desempleado"));
        return list;
    }
}
