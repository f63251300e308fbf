/*
 * Checks that the cleaner profile screen, opened by its deep link, fills its fields and badges
 * from the stub server, and that an unknown cleaner id leaves the loading view up with an error
 * toast.
 */
package com.selvonia.activity;

import android.view.View;

import com.selvonia.AppTestBase;
import com.selvonia.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AyiProfileActivityTest extends AppTestBase {

    @Test
    public void showsTheCleanersFieldsTitlesAndBadges() throws Exception {
        AyiProfileActivity activity = open(AyiProfileActivity.class, "ayiadmin://ayiprofile?cleanerid=3&username=张桂芳");
        waitLoaded(activity);
        String shown = shown(activity);
        // The page texts must start with a title holding the username parameter, then the name and
        // the type line.
        assertTrue(shown, shown.startsWith("[张桂芳的信息, 张桂芳, 长期钟点工|保姆(超级阿姨)"));
        assertTrue(shown, shown.contains("已婚") && shown.contains("中专") && shown.contains("川菜,家常菜,照顾老人"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.act_ayi_profile_tv_auth_identity).getVisibility());
        // The skill badge is hidden while the other two show, so each badge is checked on its own.
        assertEquals(View.GONE, activity.findViewById(R.id.act_ayi_profile_tv_auth_skill).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.act_ayi_profile_tv_auth_health).getVisibility());

        AyiProfileActivity unknown = open(AyiProfileActivity.class, "ayiadmin://ayiprofile?cleanerid=99&username=无");
        waitFor(() -> "加载阿姨信息失败.".equals(toast()));
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.templet_loading).getVisibility());
    }
}
