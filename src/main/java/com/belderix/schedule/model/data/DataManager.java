/*
 * Creates data-access objects by reflection, calling the public Application constructor of the
 * class that a DataType maps to.
 */
package com.belderix.schedule.model.data;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public class DataManager
{
    public static <T extends IysBaseData> T create(Application application, DataType type)
    {
        return instantiate(type, application);
    }

    @SuppressWarnings("unchecked")
    private static <T extends IysBaseData> T instantiate(DataType type, Application application)
    {
        T model = null;
        try
        {
            // Any reflection failure, or an exception or assertion thrown inside the constructor,
            // is printed and the method returns null. Because the cast is unchecked, a T that does
            // not match the class fails only at the caller's assignment.
            model = (T) type.getValue().getConstructor(Application.class)
                    .newInstance(application);
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return model;
    }
}
