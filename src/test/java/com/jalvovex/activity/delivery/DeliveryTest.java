package com.jalvovex.activity.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.dao.DBLocalUserNewV2Contorller;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class DeliveryTest extends AppTestBase {

    private CabinetList openCabinetList() {
        storeNewLogin();
        // The courier grants camera, storage and all-files access when asked (the phone book's database needs them).
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        Activity main = startFromSplash();
        main.findViewById(R.id.rl_post).performClick();
        return follow();
    }

    /** Binds row `position` of the list as the screen would and clicks the view `id` in it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void click(RecyclerView recycler, int position, int id) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(id).performClick();
    }

    @Test
    public void findLockerListsNearbyAndSyncsPhoneBook() {
        CabinetList list = openCabinetList();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        waitUntil("lockers", () -> recycler.getAdapter().getItemCount() == 3);
        click(recycler, 0, R.id.ll_father);
        waitUntil("deliver screen", () -> org.robolectric.Shadows.shadowOf(list).peekNextStartedActivity() != null);
        GeneralDeliver deliver = follow();
        printScreen(deliver);
    }
}
