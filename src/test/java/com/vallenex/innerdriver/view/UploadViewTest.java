/*
 * Checks how UploadView's success mark and delete button follow its UploadState, and that deleting
 * from a shown server photo resets the tile.
 */
package com.vallenex.innerdriver.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.vallenex.innerdriver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An upload tile shows whether its photo is missing, uploading, uploaded or only shown. */
@RunWith(RobolectricTestRunner.class)
public class UploadViewTest {

    @Test
    public void eachStateShowsItsMarksAndDeleteEmptiesTheTile() {
        UploadView tile = new UploadView(RuntimeEnvironment.getApplication());
        View success = tile.findViewById(R.id.img_success);
        View delete = tile.findViewById(R.id.img_delete);
        // A new tile starts with no image and no success mark.
        assertEquals(UploadView.UploadState.NO_IMAGE, tile.getState());
        assertEquals(View.GONE, success.getVisibility());

        tile.setState(UploadView.UploadState.UPLOADING);
        assertEquals(View.GONE, delete.getVisibility());
        tile.setFinalPath("/sdcard/front.jpg");
        tile.setSeverUrl("http://127.0.0.1/uploads/1.jpg");
        // FINISHED shows both the success mark and the delete button.
        tile.setState(UploadView.UploadState.FINISHED);
        assertEquals(View.VISIBLE, success.getVisibility());
        assertEquals(View.VISIBLE, delete.getVisibility());
        tile.setState(UploadView.UploadState.JUST_SHOW);
        // JUST_SHOW hides delete as INVISIBLE, which keeps its space, unlike the GONE of NO_IMAGE
        // and UPLOADING.
        assertEquals(View.INVISIBLE, delete.getVisibility());

        tile.setState(UploadView.UploadState.SEVER_SHOW);
        // Clicking delete in SEVER_SHOW returns the tile to NO_IMAGE and clears both the local
        // path and the server URL.
        delete.performClick();
        assertEquals(UploadView.UploadState.NO_IMAGE, tile.getState());
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(null, tile.getSeverUrl());
        assertEquals(null, tile.getFinalPath());
    }
}
