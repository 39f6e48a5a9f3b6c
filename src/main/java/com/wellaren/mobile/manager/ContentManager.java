package com.wellaren.mobile.manager;

import com.wellaren.mobile.context.ApplicationContext;

// SKELETON: to be written (section C)
public class ContentManager
{
    public ContentManager(ApplicationContext appContext)
    {
    }

    public void init()
    {
    }

    public void markAllRead() throws java.sql.SQLException
    {
    }
}
