/*
 * Shows the text-entry dialog. It inflates dialog_add_text, paints the input in colorCode, and
 * fills a horizontal list from ColorPickerAdapter. A colour tap goes to a TextColorListener and
 * the done tap to a SubmitTextClickListener, and each is given this dialog. The fields are
 * package-visible, so both listeners can reach the input, the current colour and the callback
 * through the dialog they hold.
 */
package ar.welnorix.plax.story;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meetnewpeople.chatonline.R;

/**
 * The text tool of AddStory: an input with a colour row. A colour tap recolours the input
 * (TextColorListener); done hands the text and colour to textEditorListener (SubmitTextClickListener).
 */
public class TextEditorDialog extends DialogFragment {
    EditText textInput;
    InputMethodManager inputMethodManager;
    /**
     * Receives the result. Nothing in this class assigns it, so it must be set before done is
     * tapped.
     */
    TextEditor textEditorListener;
    /**
     * Defaults to white and is applied to the input when the view is created.
     */
    int colorCode = Color.WHITE;

    /**
     * Callback that receives the typed text together with its colour as an int colour value.
     */
    public interface TextEditor {
        void onDone(String text, int colorCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textInput = view.findViewById(R.id.add_text_edit_text);
        // Applied before the colour list appears, so the input starts in colorCode: white, unless
        // the field was changed before the view existed.
        textInput.setTextColor(colorCode);
        // requireActivity throws if the dialog is not attached. The manager is kept in a field
        // beside the input.
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        RecyclerView colors = view.findViewById(R.id.add_text_color_picker_recycler_view);
        // Lays the colour swatches out in one horizontal row, in normal (not reversed) order.
        colors.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        ColorPickerAdapter adapter = new ColorPickerAdapter(requireActivity());
        adapter.setColorSelectionListener(new TextColorListener(this));
        colors.setAdapter(adapter);
        view.findViewById(R.id.add_text_done_tv).setOnClickListener(new SubmitTextClickListener(this));
    }
}
