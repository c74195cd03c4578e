/*
 * Calls a method by name through reflection, either on an object or as a static method of a class
 * named by string, and returns its result or null on any failure. The parameter types for the
 * lookup are built from the runtime arguments, mapped by the rules in each loop.
 */
package com.belderix.schedule.iystools;

import android.content.Context;

import java.lang.reflect.Method;

public class ReflectUtils
{

    /**
     * 调用对象的公有方法，失败时返回 null。
     *
     * @param o 对象
     * @param methodName 方法名
     * @param params 可变的参数，可以传递多个参数，例如：ReflectUtils.invokeMethod(obj, "abc", 1, 2, 3).
     */
    public static Object invokeMethod(Object o, String methodName, Object... params)
    {
        Object ret = null;
        Class<?> c = o.getClass();
        Class<?>[] parameterTypes = new Class<?>[params.length];
        for (int i=0; i<params.length; ++i)
        {
            // getMethod needs the declared types exactly, so an Integer argument is looked up as
            // primitive int, any Context subclass such as an Application as Context, and every
            // other argument by its own runtime class.
            if (params[i] instanceof Integer)
            {
                parameterTypes[i] = int.class;
            }
            else if (params[i] instanceof Context)
            {
                parameterTypes[i] = Context.class;
            }
            else
            {
                parameterTypes[i] = params[i].getClass();
            }
        }

        try
        {
            Method m = c.getMethod(methodName, parameterTypes);
            // Any failure, including an exception thrown by the called method, is swallowed and
            // leaves ret null, which cannot be told apart from a method that returned null.
            ret = m.invoke(o, params);
        }
        catch (Exception e)
        {
        }

        return ret;
    }

    /**
     * 按类名调用静态方法，类或方法不存在、调用失败时返回 null。
     */
    public static Object invokeStaticMethod(String classPath, String methodName, Object... params)
    {
        Object ret = null;
        Class<?> c = null;
        try
        {
            // Loading failures, including Errors such as a class that cannot initialise, return
            // null before any argument is examined.
            c = Class.forName(classPath);
        }
        catch (Exception e)
        {
            return ret;
        }
        catch (Error e)
        {
            return ret;
        }

        Class<?>[] parameterTypes = new Class<?>[params.length];
        for (int i=0; i<params.length; ++i)
        {
            if (params[i] instanceof Integer)
            {
                parameterTypes[i] = int.class;
            }
            else if (params[i] instanceof Context)
            {
                parameterTypes[i] = Context.class;
            }
            else
            {
                parameterTypes[i] = params[i].getClass();
            }
        }

        try
        {
            Method m = c.getMethod(methodName, parameterTypes);
            ret = m.invoke(null, params);
        }
        catch (Exception e)
        {
        }

        return ret;
    }
}
