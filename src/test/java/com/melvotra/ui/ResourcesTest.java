/*
 * Checks that the literal resource ids in the id holder classes point at the resources their names
 * give, using the Robolectric application's resources. The test inflates the main layout and
 * checks two ids by type and entry name. It then walks every public int field of four holder
 * classes and requires each resource's entry name to equal the field name.
 */
package com.melvotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code's literal resource ids name the resources they are meant for. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void literalIdsResolve() throws Exception {
        View main = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(LayoutResIds.activity_main, null);
        assertNotNull(main.findViewById(R.id.start_img));
        assertEquals("raw/ok", name(StringResIds.ok));
        assertEquals("anim/rotaterepeat", name(AnimRes.rotaterepeat));
        for (Class<?> holder : new Class<?>[] {LayoutResIds.class, DrawableResIds.class, StringResIds.class, AnimRes.class}) {
            for (Field f : holder.getFields()) {
                // Only int fields are checked. getInt(null) reads a static field, and the holder's
                // simple name is the failure message, so a mismatch names the class at fault.
                if (f.getType() == int.class) assertEquals(holder.getSimpleName(), f.getName(), res.getResourceEntryName(f.getInt(null)));
            }
        }
    }

    /**
     * Builds "type/entry". For example, an id of type raw named ok gives "raw/ok", which is the
     * form the assertions above compare.
     */
    private String name(int id) {
        return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
    }
}
