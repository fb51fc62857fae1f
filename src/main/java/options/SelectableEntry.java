package options;

/**
 * One choice of a spinner: the id sent to the server and the name shown.
 */
public class SelectableEntry {
    public String id;
    public String name;

    public SelectableEntry(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
