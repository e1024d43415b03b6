/*
 * View contract for a feedback screen that exposes its text input, character-limit label and
 * picture list, and handles selection by index.
 */
package app.view;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.mvp.base.MvpView;

public interface FeedbackView extends MvpView {
    void choose(int index);

    TextView getLimitTv();

    EditText getFeedbackQuestionTV();

    RecyclerView getPicList();

    /**
     * Attachment type codes. The value 2 is not assigned, so the codes are not a dense range.
     */
    int TYPE_NONE = 0;
    int TYPE_PHOTO = 1;
    int TYPE_VIDEO = 3;
    int TYPE_AUDIO = 4;
}
