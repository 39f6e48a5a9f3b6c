/*
 * ORMLite mapping of table FileCache with a generated Id, the source Url and the FileName; the
 * fields have no accessors.
 */
package com.wellaren.mobile.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached file: the URL it came from and the file name it is kept under.
 */
@DatabaseTable(tableName = "FileCache")
public class FileCache
{
    @DatabaseField(columnName = "Id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "Url")
    private String url;

    @DatabaseField(columnName = "FileName")
    private String fileName;
}
