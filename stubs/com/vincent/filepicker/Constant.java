// Stand-in for MultiType-FilePicker's Constant: the result key and request code of the audio pick.
package com.vincent.filepicker;

public class Constant {
    public static final int REQUEST_CODE_PICK_AUDIO = 0x300;
    public static final String RESULT_PICK_AUDIO = "ResultPickAudio";
}
