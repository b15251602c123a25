/*
 * Robolectric tests for the list adapters and two static helpers. Each adapter test wraps its
 * adapter in liste, which makes a RecyclerView the content of a ProductiviteActivity and measures
 * and lays it out at once. That way the rows are bound and child i is the row at position i. Row
 * text and backgrounds are then read from the views, and the listeners record clicks into the
 * clicked list. The last two tests call CircleTransform's bitmap transform and appreciation and
 * Constantes' school-month arrays directly.
 */
package com.telratro.gsandregbilimou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.telratro.gsandregbilimou.activities.ProductiviteActivity;
import com.telratro.gsandregbilimou.adapter.ListNotificationAdapter;
import com.telratro.gsandregbilimou.adapter.MessageAdapter;
import com.telratro.gsandregbilimou.adapter.ProfileAdapter;
import com.telratro.gsandregbilimou.adapter.RecyclerViewAdapter;
import com.telratro.gsandregbilimou.auther.AppConfig;
import com.telratro.gsandregbilimou.auther.CircleTransform;
import com.telratro.gsandregbilimou.auther.Constantes;
import com.telratro.gsandregbilimou.model.DataModel;
import com.telratro.gsandregbilimou.model.ListNotificationModel;
import com.telratro.gsandregbilimou.model.Message;
import com.telratro.gsandregbilimou.model.ProfileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListesEtOutilsTest {

    /**
     * A fresh activity for each test instance; it is the context for every adapter and the host
     * for the RecyclerView.
     */
    private final Activity activity = Robolectric.buildActivity(ProductiviteActivity.class).setup().get();
    /**
     * Filled by the click listeners so each test can check what was reported.
     */
    private final List<Object> clicked = new ArrayList<>();

    private RecyclerView liste(RecyclerView.Adapter<?> adapter) {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        // Measuring and laying out by hand binds the rows now instead of on a later frame; at 4000
        // pixels tall, every row of these short lists is laid out.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler;
    }

    /**
     * Reads a row's TextView content as a plain String, so spans left by HTML formatting are
     * dropped before comparing.
     */
    private static String texte(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int fond(View view) {
        // Works only when the background is a ColorDrawable; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void profileAdapterShowsNamesAndColoursAndReportsClicks() {
        // The second profile has an empty image address, and its row is still expected to show its
        // name and colour.
        List<ProfileModel> profiles = List.of(
                new ProfileModel(AppConfig.ROOT_LINK + "/telratroMembre/membre1_262.png", R.drawable.profile_icon_90, "Fanta", "Sylla", "#FF5722"),
                new ProfileModel("", R.drawable.profile_icon_90, "Ibrahima", "Bah", "#3F51B5"));
        RecyclerView list = liste(new ProfileAdapter(activity, profiles,
                (v, profile, position, context) -> clicked.add(position + " " + profile.getLastName())));

        // The shown name is the first name, a space, then the last name, and the bottom line takes
        // the profile's colour string.
        assertEquals("Fanta Sylla", texte(list.getChildAt(0), R.id.profileName));
        assertEquals(Color.parseColor("#FF5722"), fond(list.getChildAt(0).findViewById(R.id.bottomLine)));
        assertEquals("Ibrahima Bah", texte(list.getChildAt(1), R.id.profileName));
        assertEquals(Color.parseColor("#3F51B5"), fond(list.getChildAt(1).findViewById(R.id.bottomLine)));
        list.getChildAt(1).performClick();
        assertEquals(List.of("1 Bah"), clicked);
    }

    private static DataModel item(String label, int image) {
        // Every value the row does not show is left empty or false; only the label, image and
        // colour are checked.
        return new DataModel(new String[][]{}, label, "", "", "", "", "", image, "#00796B",
                false, false, false, false, false, false);
    }

    @Test
    public void recyclerViewAdapterShowsRowsFiltersAndReportsClicks() throws Exception {
        ArrayList<DataModel> items = new ArrayList<>(List.of(item("Santé", R.drawable.note_0),
                item("Scolarité", R.drawable.note_5), item("Sport", R.drawable.note_10)));
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(activity, items, clicked::add);
        RecyclerView list = liste(adapter);

        View row = list.getChildAt(1);
        assertEquals("Scolarité", texte(row, R.id.textView_item));
        // getCreatedFromResId proves the image came from that resource, not merely that some
        // drawable was set.
        assertEquals(R.drawable.note_5, shadowOf(((ImageView) row.findViewById(R.id.imageView_item)).getDrawable()).getCreatedFromResId());
        assertEquals(Color.parseColor("#00796B"), fond(row));
        row.performClick();
        // assertSame: the listener receives the very instance from the list, not an equal copy.
        assertSame(items.get(1), clicked.get(0));

        // Filter.filter works off the main thread and publishes later, so the count is waited for.
        // The query san keeps only Santé, so the match ignores case; Scolarité and Sport do not
        // contain it either way.
        adapter.getFilter().filter("san");
        Serveur.attendre(() -> adapter.getItemCount() == 1);
        // The filtered data only reaches the child views after another layout pass.
        list.layout(0, 0, 1080, 4000);
        assertEquals("Santé", texte(list.getChildAt(0), R.id.textView_item));
        // An empty query brings back all three items.
        adapter.getFilter().filter("");
        Serveur.attendre(() -> adapter.getItemCount() == 3);
    }

    @Test
    public void messageAdapterUsesTheSendAndReceiveLayoutsAndRemovesRows() {
        List<Message> messages = new ArrayList<>(List.of(
                new Message("Bonjour <b>à tous</b>", "2026-12-01 09:00", "", "moi@mail.example", "moi@mail.example"),
                new Message("Réunion demain", "2026-12-01 09:05", AppConfig.ROOT_LINK + "/telratroMembre/membre2_262.png",
                        "directeur@mail.example", "moi@mail.example")));
        MessageAdapter adapter = new MessageAdapter(activity, messages);
        RecyclerView list = liste(adapter);

        // Both addresses on the first message are the same, and that row is expected to use the
        // SENDER type; the second message, with a different address, gets RECIPIENT.
        assertEquals(MessageAdapter.SENDER, adapter.getItemViewType(0));
        // The bold tags are rendered, not shown, so the text reads Bonjour à tous.
        assertEquals("Bonjour à tous", texte(list.getChildAt(0), R.id.text_sms));
        // The sender layout has no img_sms view at all.
        assertNull(list.getChildAt(0).findViewById(R.id.img_sms));
        assertEquals(MessageAdapter.RECIPIENT, adapter.getItemViewType(1));
        assertEquals("2026-12-01 09:05", texte(list.getChildAt(1), R.id.date_sms));
        // The recipient row sets some drawable on img_sms; which image it is goes unchecked.
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.img_sms)).getDrawable());

        // remove changes the list the test passed in: afterwards its first message is the former
        // second one.
        adapter.remove(0);
        assertEquals(1, adapter.getItemCount());
        assertEquals("Réunion demain", messages.get(0).getMessage());
    }

    @Test
    public void listNotificationAdapterTellsUnreadFromReadAndReportsClicks() {
        ArrayList<ListNotificationModel> notifications = new ArrayList<>(List.of(
                new ListNotificationModel("Sylla", "Fanta", "non", "<b>Réunion</b> des parents", "2026-12-01", ""),
                new ListNotificationModel("Bah", "Ibrahima", "oui", "Notes du trimestre", "2026-11-20", "")));
        RecyclerView list = liste(new ListNotificationAdapter(activity, notifications, clicked::add));

        View unread = list.getChildAt(0);
        // A read flag of non gives the hover gradient, and oui gives the plain one.
        assertEquals(R.drawable.gradient_bg_hover, shadowOf(unread.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.gradient_bg, shadowOf(list.getChildAt(1).getBackground()).getCreatedFromResId());
        // The editor's name is the first two constructor values joined with a space, in that
        // order.
        assertEquals("Sylla Fanta", texte(unread, R.id.nomPrenomEditeurView));
        assertEquals("Réunion des parents", texte(unread, R.id.labelMessageView));
        assertEquals("2026-12-01", texte(unread, R.id.dateEditionMessageView));
        unread.performClick();
        assertSame(notifications.get(0), clicked.get(0));
    }

    /**
     * NATIVE graphics mode draws real pixels, so getPixel can be checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circleTransformCutsACircleAndAppreciationGradesAMark() {
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // A 300 by 200 source gives a 200 by 200 result. The side is the shorter source edge, not
        // the requested 80.
        Bitmap circle = new CircleTransform().transform(activity,
                BitmapResource.obtain(source, Glide.get(activity).getBitmapPool()), 80, 80).get();
        assertEquals(200, circle.getWidth());
        assertEquals(200, circle.getHeight());
        // A corner pixel falls outside the circle and is cleared, while the centre keeps the
        // source red.
        assertEquals(Color.TRANSPARENT, circle.getPixel(2, 2));
        assertEquals(Color.RED, circle.getPixel(100, 100));

        // For Maternelle, a mark of 7.2 maps to the image named maternelle_emoticone_note_7 and to
        // a C+ grade, and the observation ends with Bien.
        HashMap<String, String> maternelle = CircleTransform.appreciation(7.2f, "Maternelle");
        assertTrue(maternelle.get("observation").endsWith("Bien"));
        assertTrue(maternelle.get("observation").contains(AppConfig.ROOT_LINK + "/note_evaluation/maternelle_emoticone_note_7.jpg"));
        assertEquals(" => C+", maternelle.get("texte_note"));
        assertEquals("#B2F7E2", maternelle.get("bgColor"));

        // For Primaire, the same mark gives only the word Bien and no letter grade.
        HashMap<String, String> primaire = CircleTransform.appreciation(7.2f, "Primaire");
        assertEquals("Bien", primaire.get("observation"));
        assertEquals("", primaire.get("texte_note"));
    }

    @Test
    public void schoolMonthsStartInOctoberOrInDecemberFor2020() {
        // Index 1 is the first school month, so starting from Octobre, index 9 is Juin. For 2020
        // the list starts at Décembre and index 9 lands two months later on Août; the English
        // arrays follow the same shift.
        assertEquals("Octobre", Constantes.moisScolaire("2021")[1]);
        assertEquals("Juin", Constantes.moisScolaire("2021")[9]);
        assertEquals("Décembre", Constantes.moisScolaire("2020")[1]);
        assertEquals("Août", Constantes.moisScolaire("2020")[9]);
        assertEquals("October", Constantes.moisScolaire_ang("2021")[1]);
        assertEquals("August", Constantes.moisScolaire_ang("2020")[9]);
    }
}
