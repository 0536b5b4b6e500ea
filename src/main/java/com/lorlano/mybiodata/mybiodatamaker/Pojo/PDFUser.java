package com.lorlano.mybiodata.mybiodatamaker.Pojo;

/**
 * One exported PDF, by its bare file name inside Pictures/My Biodata/PDF.
 */
public class PDFUser {

    private String name;

    public PDFUser(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
