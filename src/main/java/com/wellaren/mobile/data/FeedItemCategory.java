/*
 * Join table between items and categories; FeedItemId and CategoryId are plain int columns with no
 * foreign keys declared, and no accessors.
 */
package com.wellaren.mobile.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Links an item to a category.
 */
@DatabaseTable(tableName = "FeedItemCategory")
public class FeedItemCategory
{
    @DatabaseField(columnName = "Id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "FeedItemId")
    private int feedItemId;

    @DatabaseField(columnName = "CategoryId")
    private int categoryId;
}
