// Stand-in for MultiType-FilePicker's Constant: the result key of the audio pick.
package com.vincent.filepicker;

public class Constant {
    public static final String RESULT_PICK_AUDIO = "ResultPickAudio";
}
