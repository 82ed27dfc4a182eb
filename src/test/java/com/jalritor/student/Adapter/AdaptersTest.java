/*
 * Checks that the list adapters put each bean's fields into the right row views. rows() lays a
 * ListView out at 480 by 1600 pixels so that every row of a short list exists as a child. The text
 * cases read the second row's fields, which shows binding goes by position. The image cases wait
 * for asynchronous loads to fill the row image views.
 */
package com.jalritor.student.Adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalritor.student.Activity.FullImageActivityTest;
import com.jalritor.student.Bean.NotificationData;
import com.jalritor.student.Bean.ReceiptsData;
import com.jalritor.student.Bean.SamplesImgData;
import com.jalritor.student.Bean.VideoData;
import com.jalritor.student.R;
import com.jalritor.student.Ui;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /** The rows that a ListView shows for the adapter, laid out. */
    static View[] rows(BaseAdapter adapter) {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        // A ListView has no children until it is measured and laid out; exact sizes keep the row
        // count independent of any screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Only rows that fit become children, so this holds every row only for lists short enough
        // for 1600 pixels.
        View[] rows = new View[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) rows[i] = list.getChildAt(i);
        return rows;
    }

    static NotificationData notification(String message, String date) {
        // The no-argument constructor is used, so the fields are set directly.
        NotificationData data = new NotificationData();
        data.Message = message;
        data.Date = date;
        return data;
    }

    @Test
    public void textRowsShowTheirBeans() {
        View[] notifications = rows(new NotificationAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(
                notification("Holiday on Monday", "2026-12-01"), notification("Exam on Friday", "2026-12-05")))));
        // Reading the second of two rows checks that the adapter binds by position rather than
        // always showing the first bean.
        assertEquals(2, notifications.length);
        assertEquals("Exam on Friday", Ui.text(notifications[1], R.id.tv_notification));
        assertEquals("2026-12-05", Ui.text(notifications[1], R.id.tv_date));

        View[] receipts = rows(new ReceiptsAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(
                new ReceiptsData("1", "1500", "Cash", "2026-11-02"), new ReceiptsData("2", "2000.50", "Cheque", "2026-12-02")))));
        assertEquals(2, receipts.length);
        assertEquals("2026-12-02", Ui.text(receipts[1], R.id.tv_date));
        // The amount keeps its exact text "2000.50", so the adapter passes the string through
        // unformatted.
        assertEquals("2000.50", Ui.text(receipts[1], R.id.tv_amt));
        assertEquals("Cheque", Ui.text(receipts[1], R.id.tv_mode));
    }

    @Test
    public void imageRowsLoadTheirImagesAndVideosTheirThumbnails() throws Exception {
        // Reuses the file that FullImageActivityTest writes, so these loads need no network.
        String image = FullImageActivityTest.image();
        View[] samples = rows(new MySamplesAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new SamplesImgData(image), new SamplesImgData(image)))));
        assertEquals(2, samples.length);
        // The image loader fills the view asynchronously, hence the polling.
        Ui.waitFor(() -> ((ImageView) samples[1].findViewById(R.id.img_thumb)).getDrawable() != null);

        VideoAdapter videos = new VideoAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(
                new VideoData("Abacus basics", "https://www.youtube.com/watch?v=Fg12Tq"), new VideoData("Speed drills", "https://www.youtube.com/watch?v=Bc77Zz"))));
        View[] rows = rows(videos);
        assertEquals(2, rows.length);
        assertEquals("Speed drills", Ui.text(rows[1], R.id.video_title));
        // The url field holds the last thumbnail address the adapter built. Rows bind in order, so
        // here it comes from the second video: the part after v= placed into the thumbnail path.
        assertEquals("https://img.youtube.com/vi/Bc77Zz/default.jpg", videos.url);
        // the thumbnail comes from the web service stand-in
        Ui.waitFor(() -> ((ImageView) rows[1].findViewById(R.id.video_thumbnail)).getDrawable() != null);
    }
}
