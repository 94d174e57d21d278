/*
 * Checks by reflection that every static field in each nested class of ResourceIds equals the
 * same-named field of the matching nested class of R. Int arrays are compared element by element.
 * The total checked is pinned, so adding or removing a field in ResourceIds means updating the
 * expected count.
 */
package com.daldario.cloud.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/** The ids the chat writes in its code (ResourceIds) are the ids aapt2 gave the resources (R). */
public class ResourceIdsTest {

    @Test
    public void everyPinnedIdAndStyleableMatchesTheGeneratedR() throws Exception {
        int checked = 0;
        for (Class<?> type : ResourceIds.class.getDeclaredClasses()) {
            // A nested class such as styleable maps to R$styleable. A nested class with no
            // counterpart in R throws ClassNotFoundException, and a field missing from R throws
            // NoSuchFieldException; either one fails the test.
            Class<?> r = Class.forName(R.class.getName() + "$" + type.getSimpleName());
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) continue;
                Object expected = field.get(null);
                Object actual = r.getField(field.getName()).get(null);
                String name = type.getSimpleName() + "." + field.getName();
                if (expected instanceof int[]) assertArrayEquals(name, (int[]) expected, (int[]) actual);
                else assertEquals(name, expected, actual);
                checked++;
            }
        }
        assertEquals(568, checked);
    }
}
