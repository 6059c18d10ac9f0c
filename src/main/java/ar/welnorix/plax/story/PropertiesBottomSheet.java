/*
 * Shows a bottom sheet with a horizontal colour list and opacity and size seek bars, and reports
 * changes to one PropertiesListener set through setListener. onViewCreated wires both seek bars to
 * this fragment and the colour list to a ColorPickerForwarder. The forwarder dismisses the sheet
 * before reporting the colour, while seek bar changes leave the sheet open. Nothing is reported
 * while no listener is set.
 */
package ar.welnorix.plax.story;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PropertiesBottomSheet extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {
    PropertiesListener listener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(com.meetnewpeople.chatonline.R.layout.fragment_bottom_properties_dialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.meetnewpeople.chatonline.R.id.rvColors);
        SeekBar seekBar = (SeekBar) view.findViewById(com.meetnewpeople.chatonline.R.id.sbOpacity);
        SeekBar seekBar2 = (SeekBar) view.findViewById(com.meetnewpeople.chatonline.R.id.sbSize);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar2.setOnSeekBarChangeListener(this);
        // Orientation 0 is horizontal, laid out left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        recyclerView.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());
        colorPickerAdapter.setColorSelectionListener(new ColorPickerForwarder(this));
        recyclerView.setAdapter(colorPickerAdapter);
    }

    /**
     * May be set before or after the sheet is shown, since each callback reads the field at the
     * moment of the change.
     */
    public void setListener(PropertiesListener propertiesListener) {
        this.listener = propertiesListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Forwards the raw progress whether the user or code moved the bar, because the fromUser
        // flag is ignored. sbOpacity goes to onOpacityChanged, sbSize to onSizeChanged, and any
        // other bar to nothing.
        int id = seekBar.getId();
        if (id != com.meetnewpeople.chatonline.R.id.sbOpacity) {
            if (id == com.meetnewpeople.chatonline.R.id.sbSize && this.listener != null) {
                this.listener.onSizeChanged(i);
            }
        } else if (this.listener != null) {
            this.listener.onOpacityChanged(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Colours arrive once per pick, with the sheet already dismissed; opacity and size arrive on
     * every progress change.
     */
    public interface PropertiesListener {
        void onColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onSizeChanged(int size);
    }
}
