/*
 * Holds one entry from TaskManager.getLanguages; both fields are public and mutable.
 */
package com.wellaren.mobile.model;

/**
 * A display language offered in the settings: its shown name and its locale code.
 */
public class Language
{
    public String name;
    public String code;

    public Language(String name, String code)
    {
        this.name = name;
        this.code = code;
    }
}
