/*
 * Serializable record of admission answers that mixes boxed Integer codes, a Boolean flag and
 * strings, any of which may be null. Lombok @Data generates accessors and value equality.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdmissionQuestions implements Serializable {
    /**
     * Pinned serial version; changing it breaks deserialization of previously serialized
     * instances.
     */
    private static final long serialVersionUID = -4986953807762721947L;
    public Integer province_code;
    public Integer occupation_code;
    public Boolean is_pep;
    public String document_id;
    public String salary_range;
    public String name;
    public String surname;

    /**
     * camelCase parameters map to snake_case fields, and userName and userSurname are stored in
     * name and surname.
     */
    public AdmissionQuestions(Integer provinceCode, Integer occupationCode, Boolean isPep, String documentId, String salaryRange, String userName, String userSurname) {
        this.province_code = provinceCode;
        this.occupation_code = occupationCode;
        this.is_pep = isPep;
        this.document_id = documentId;
        this.salary_range = salaryRange;
        this.name = userName;
        this.surname = userSurname;
    }
}
