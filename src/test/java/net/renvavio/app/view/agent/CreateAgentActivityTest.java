/*
 * Drives CreateAgentActivity end to end against the shop server. Helpers fill every field, open a
 * row's option drawer, and pick photos through the add button's dialog. The gallery answer comes
 * from the Gallery provider and the camera answer from a bitmap extra. Results are checked on both
 * sides: the option drawer keeps checks per row, the photo group's counter and add button follow
 * the count, a blank field blocks the submit, the server stores the demand with one JPEG upload
 * per photo, and refusals become toasts.
 */
package net.renvavio.app.view.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import net.renvavio.app.AppTestBase;
import net.renvavio.app.R;
import net.renvavio.app.dialog.LoadingDialog;
import net.renvavio.app.network.HttpHelper;
import net.renvavio.app.network.JsonResponseHandler;
import net.renvavio.app.view.agent.model.AgentModel;
import net.renvavio.app.view.agent.other.CustomRequestParams;
import net.renvavio.app.view.agent.service.AgentService;
import net.renvavio.app.widget.PhotoGroup;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class CreateAgentActivityTest extends AppTestBase {
    /**
     * A fresh activity for each test, created in open.
     */
    private CreateAgentActivity activity;

    /** The media store as the gallery answers a pick: one row with the picture's file path, if any. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so a test can change the answer between picks; null makes the query give an
         * empty cursor.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes the columns the caller asked for, and the single value fills a
            // one-column query such as the file path.
            MatrixCursor cursor = new MatrixCursor(columns);
            if (path != null) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A pick only reads, so the write methods do nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void open() {
        // start resets the tap guard and idles the looper, so the form is ready for clicks.
        activity = start(CreateAgentActivity.class);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void fillAll() {
        // Ids and values pair by index; the minimum price 100.5 is expected to reach the server as
        // 100 (see the submit test).
        int[] ids = {R.id.et_clazz, R.id.et_attr_model, R.id.et_attr_material, R.id.et_attr_style, R.id.et_min_price,
                R.id.et_max_price, R.id.et_cust_region_price, R.id.et_except_num, R.id.et_cust_contact_name,
                R.id.et_cust_contact_mobile, R.id.et_other_demand};
        String[] values = {"女鞋", "单鞋", "真皮", "休闲", "100.5", "300", "100~300", "500", "王先生", "13800000009", "春季新款"};
        for (int i = 0; i < ids.length; i++) {
            type(ids[i], values[i]);
        }
    }

    /** Taps the add button and takes a source: 0 相册, 1 相机; gives the picker's intent. */
    private Intent choosePictureSource(int which) {
        // Child 0 of the photo group is the add button, which opens the source dialog.
        click(((PhotoGroup) activity.findViewById(R.id.pg_photo)).getChildAt(0));
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Checks the dialog's order: item 0 is 相册 and item 1 is 相机.
        assertEquals(which == 0 ? "相册" : "相机", choose.getListView().getAdapter().getItem(which).toString());
        shadowOf(choose).clickOnItem(which);
        // The intent the activity started for a result, which receiveResult answers later.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private void takePicture(Bitmap bitmap) {
        Intent camera = choosePictureSource(1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent data = new Intent();
        // The camera gives its picture back as the data extra, as ACTION_IMAGE_CAPTURE does when
        // no output URI is given.
        data.putExtra("data", bitmap);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, data);
    }

    private void openDrawerOf(int option) {
        ViewOptionItem item = activity.findViewById(option);
        // img_choose on the row opens the shared drawer at the end side.
        click(item.findViewById(R.id.img_choose));
        DrawerLayout drawer = activity.findViewById(R.id.dl_drawerlayout);
        // The drawer opens by animation; up to 50 rounds of 20 ms clock steps plus computeScroll,
        // about 1 s in all, let it settle.
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(Gravity.END); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.END));
    }

    @Test
    public void optionRowsAndFieldsAreShown() {
        // A required row shows its star, title and hint in that order.
        assertEquals(List.of("*", "类别", "请选择类别"), texts(activity.findViewById(R.id.voi_leibie)));
        // An optional row hides its star with INVISIBLE, which keeps its space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.voi_fengge).findViewById(R.id.tv_star).getVisibility());
        EditText field = activity.findViewById(R.id.et_other_demand);
        assertEquals(R.drawable.et_corner, shadowOf(field.getBackground()).getCreatedFromResId());
    }

    @Test
    public void drawerKeepsTheChecksOfEachOption() {
        // One list inside the drawer serves every option row, so the checks must be kept for each
        // row separately.
        ListView choices = activity.findViewById(R.id.id_lv);
        openDrawerOf(R.id.voi_leibie);
        // The 类别 row offers four choices.
        assertEquals(4, choices.getCount());
        assertEquals("类别1", choices.getItemAtPosition(0).toString());
        choices.setItemChecked(1, true);
        // Submit stores the check on item 1 for 类别 only.
        click(activity.findViewById(R.id.btn_dw_submit));

        openDrawerOf(R.id.voi_kuanshi);
        assertEquals(3, choices.getCount());
        // The 款式 row's list starts unchecked, so a check from another row does not carry over.
        assertFalse(choices.isItemChecked(1));
        // Close dismisses the drawer without storing anything for 款式.
        click(activity.findViewById(R.id.btn_dw_close));

        openDrawerOf(R.id.voi_leibie);
        // Reopening 类别 restores the submitted check on item 1 and nothing else.
        assertTrue(choices.isItemChecked(1));
        assertFalse(choices.isItemChecked(0));
    }

    @Test
    public void photosComeBackFromGalleryAndCamera() throws Exception {
        PhotoGroup photos = activity.findViewById(R.id.pg_photo);
        Intent pick = choosePictureSource(0);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same pick is answered three times: with no provider, with a provider that gives no
        // row, and with one that gives the file path; only the last may add a photo.
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/1"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        Gallery.path = null;
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        Gallery.path = file.getPath();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        // The camera's 20x20 bitmap becomes the second photo.
        takePicture(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));

        // Two photos, the 40x30 file and the camera shot; the first two gallery answers added
        // nothing.
        assertEquals(2, photos.getBitmapList().size());
        assertEquals(40, photos.getBitmapList().get(0).getWidth());
        // The counter reads count/limit, here 2 of 9.
        assertEquals("2/9", texts(photos).get(0));
    }

    @Test
    public void photoCountHidesTheAddButtonWhenFull() {
        PhotoGroup photos = activity.findViewById(R.id.pg_photo);
        for (int i = 0; i < 9; i++) {
            // addPhoto takes a path, and a path with no file behind it still counts toward the
            // limit of 9.
            photos.addPhoto("/none.jpg");
        }
        // With nine photos, the add button is child 9, after them.
        View add = photos.getChildAt(9);
        assertEquals("9/9", texts(photos).get(0));
        assertEquals(View.GONE, add.getVisibility());
        // Child 1 of a photo cell removes that photo, so the count drops to 8 and the add button
        // shows again.
        click(((android.view.ViewGroup) photos.getChildAt(0)).getChildAt(1));
        assertEquals("8/9", texts(photos).get(0));
        assertEquals(View.VISIBLE, add.getVisibility());
    }

    @Test
    public void emptyFieldStopsTheSubmit() {
        // Counted first, so the check holds whatever demands earlier tests saved.
        int demands = server.demands().size();
        fillAll();
        // A single space counts as empty.
        type(R.id.et_except_num, " ");
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("预计采购不能为空", toast());
        // Focus moves to the empty field.
        assertTrue(activity.findViewById(R.id.et_except_num).isFocused());
        // A second of idling would let a request finish if one had been sent, so the unchanged
        // count shows that none was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(demands, server.demands().size());
    }

    @Test
    public void submitSavesTheDemandAndUploadsEachPhoto() {
        // putBitmap scales by min(1, UploadMaxWidth/2048, UploadMaxHeight/1024); the server must
        // receive the image 1024 px wide, so that scale is 0.5 here.
        takePicture(Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888));
        fillAll();
        click(activity.findViewById(R.id.btn_submit));
        // Submit shows the LoadingDialog while the save is pending.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        idleUntil(() -> "需求发布成功!".equals(toast()));
        // The newest demand's id is taken to be the server's demand count.
        String id = String.valueOf(server.demands().size());
        assertEquals("王先生", server.demands().get(id).get("custContactName"));
        assertEquals("100000000011093", server.demands().get(id).get("custId"));
        // The typed 100.5 reaches the server as 100.
        assertEquals("100", server.demands().get(id).get("minPrice"));
        // The upload comes after the save, so it is waited for on its own.
        idleUntil(() -> server.uploads(id).size() == 1);
        byte[] jpeg = server.uploads(id).get(0);
        assertEquals(1024, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        // The loading dialog is closed once both steps are done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusalsAreToasted() {
        // A model with only minPrice set goes straight to the service, and the server refuses it
        // for the missing contact name.
        AgentModel incomplete = new AgentModel();
        incomplete.setMinPrice(1);
        new AgentService(activity).customerSaveAgent(incomplete, Collections.<Bitmap>emptyList());
        idleUntil(() -> "custContactName不能为空".equals(toast()));
        // A refusal also closes the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        CustomRequestParams params = new CustomRequestParams();
        // 999 is an agent id the server does not know, so the upload is refused with 需求不存在.
        params.put("agentId", "999");
        // The 4x4 bitmap is within limits that allow a 1024 px width, so putBitmap only compresses
        // it.
        params.putBitmap("file", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        HttpHelper.asyncPost(new AgentService(activity).getUrl("customerUploadFile.do"), params, new JsonResponseHandler() {
            @Override
            protected void onSuccess(String msg, JSONObject response) {
            }
        });
        idleUntil(() -> "需求不存在".equals(toast()));
    }

    @Test
    public void testButtonOpensTheDetail() throws Exception {
        // btn_test starts AgentDetailActivity, and its tab host shows that this is the screen that
        // opened.
        click(activity.findViewById(R.id.btn_test));
        assertNotNull(next(activity).findViewById(android.R.id.tabhost));
        // btn_dw_back finishes the form.
        click(activity.findViewById(R.id.btn_dw_back));
        assertTrue(activity.isFinishing());
    }
}
