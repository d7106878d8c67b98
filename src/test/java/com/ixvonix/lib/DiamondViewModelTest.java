/*
 * Seeds misc_prefs with a balance of 30 and checks that DiamondViewModel reads it on construction
 * and that addDiamonds(50) raises it to 80. The new balance must show in the getter, in the
 * diamondCount LiveData and in a second view model built afterwards, which shows the sum was
 * written back to the preferences.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The diamond balance: rewards add to what misc_prefs holds, and observers see the new balance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiamondViewModelTest {

    @Test
    public void grantedDiamondsAddToTheStoredBalance() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is stored before the constructor below reads
        // it.
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putInt("prefDiamondCount", 30).commit();
        DiamondViewModel diamonds = new DiamondViewModel(app);
        assertEquals(Integer.valueOf(30), diamonds.diamondCount.getValue());

        diamonds.addDiamonds(50);

        assertEquals(80, diamonds.getDiamondCount());
        assertEquals(Integer.valueOf(80), diamonds.diamondCount.getValue());
        // A fresh view model reads the preferences again, so 80 here means the stored value
        // changed, not just this instance's field.
        assertEquals(80, new DiamondViewModel(app).getDiamondCount());
    }
}
