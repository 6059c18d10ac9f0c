package ar.welnorix.plax.items;

/**
 * A row of the settings list: its title and its index in R.array.settingmain.
 */
public class SettingItem {
    private final String title;
    private final int position;

    public SettingItem(String title, int position) {
        this.title = title;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }
}
