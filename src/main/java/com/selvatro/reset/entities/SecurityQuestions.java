/*
 * Holds an id, a question and its answer, Java-serializable, with Lombok accessors and an
 * all-field constructor.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SecurityQuestions implements Serializable {
    private static final long serialVersionUID = -3016024562322340L;

    public Integer id;
    public String question;
    public String answer;
}
