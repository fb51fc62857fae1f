/*
 * Holds three extra admission strings. The constructor's workPosition parameter goes into the
 * snake_case field work_position, and Lombok @Data generates accessors.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class AdmissionQuestionsExtra {
    public String cedula;
    public String workplace;
    public String work_position;

    public AdmissionQuestionsExtra(String cedula, String workplace, String workPosition) {
        this.cedula = cedula;
        this.workplace = workplace;
        this.work_position = workPosition;
    }
}
