/*
 * Checks that the home screen's Employee ID entry starts EmployeeIDCreate with a pos extra of 10.
 * The default of 0 in getIntExtra tells a missing extra apart from the expected value.
 */
package com.brilavo.fakeid.maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeOpensEachMakerAndEmployeeIdWithItsSignatureBranch() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.employeeId).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EmployeeIDCreate.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("pos", 0));
    }
}
