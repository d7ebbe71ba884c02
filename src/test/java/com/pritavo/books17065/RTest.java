/*
 * Reads every static int field of each nested class of R by reflection, and checks that each id
 * has 0x7f in its top byte, that ids sharing their upper 16 bits belong to one nested class, and
 * that no id repeats.
 */
package com.pritavo.books17065;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsKeepPackageTypeBlocksAndAreUnique() throws Exception {
        Map<Integer, String> blocks = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) reads a static field.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // For example, 0x7f020001 >>> 16 gives the block 0x7f02; putIfAbsent returns the
                // class that already owns that block, or null if none does.
                String owner = blocks.putIfAbsent(id >>> 16, type.getSimpleName());
                assertTrue(name + " in block of " + owner, owner == null || owner.equals(type.getSimpleName()));
                assertTrue(name + " repeats", ids.add(id));
            }
        }
        // The count of distinct blocks must equal the count of nested classes.
        assertEquals(R.class.getDeclaredClasses().length, blocks.size());
    }
}
