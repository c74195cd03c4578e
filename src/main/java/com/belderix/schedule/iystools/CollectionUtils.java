/*
 * Static null-tolerant helpers for collections and arrays: tests for null or emptiness,
 * conversions from lists to primitive or String arrays, and from an int varargs array to a set.
 * Each conversion treats a null input like an empty one and returns a new, empty container rather
 * than null, so callers can iterate the result without a null check.
 */
package com.belderix.schedule.iystools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectionUtils
{
    public static boolean isNullLong(Long o)
    {
        if (o == null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    public static boolean isEmpty(Collection<?> collection)
    {
        if (collection == null || collection.size() == 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean hasElements(int[] array)
    {
        if (array != null && array.length > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean isNull(Object object)
    {
        if (object == null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Despite the name, returns a new mutable ArrayList holding one element when o is non-null and
     * none when o is null, so a null value never becomes a list entry.
     */
    public static <T> List<T> singletonList(T o)
    {
        List<T> list = new ArrayList<T>();
        if (o != null)
        {
            list.add(o);
        }

        return list;
    }

    public static float[] toFloatArray(List<Float> lFloats)
    {
        float[] fs;

        if (lFloats == null || lFloats.size() == 0)
        {
            fs = new float[0];
        }
        else
        {
            int count = lFloats.size();
            fs = new float[count];
            for (int i=0; i<count; ++i)
            {
                // Each Float is unboxed on assignment, so a null element throws
                // NullPointerException rather than being skipped.
                fs[i] = lFloats.get(i);
            }
        }

        return fs;
    }

    public static String[] toStringArray(List<String> list)
    {
        String[] fs;

        if (list == null || list.size() == 0)
        {
            fs = new String[0];
        }
        else
        {
            int count = list.size();
            fs = new String[count];
            for (int i=0; i<count; ++i)
            {
                fs[i] = list.get(i);
            }
        }

        return fs;
    }

    public static int[] toIntArray(List<Integer> list)
    {
        int[] fs;

        if (list == null || list.size() == 0)
        {
            fs = new int[0];
        }
        else
        {
            int count = list.size();
            fs = new int[count];
            for (int i=0; i<count; ++i)
            {
                // Unboxed as in toFloatArray, so a null entry likewise throws
                // NullPointerException.
                fs[i] = list.get(i);
            }
        }

        return fs;
    }

    /**
     * Duplicates collapse: toIntSet(3, 3, 7) yields the two-element set {3, 7}, and no arguments
     * or a null array give an empty set.
     */
    public static Set<Integer> toIntSet(int... list)
    {
        Set<Integer> fs;

        fs = new HashSet<Integer>();
        if (list == null || list.length == 0)
        {
        }
        else
        {
            int count = list.length;
            for (int i=0; i<count; ++i)
            {
                fs.add(list[i]);
            }
        }

        return fs;
    }
}
