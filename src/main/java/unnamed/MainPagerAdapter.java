/*
 * Builds a new fragment for each of three pager positions and labels each page from the titles
 * array.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The main screen's three pages: Video, Folder and Secret.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Its length sets getCount. A title added here without a branch in getItem would show a
     * HiddenTabFragment.
     */
    public String[] titles = {"Video", "Folder", "Secret"};

    public MainPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new VideoTabFragment();
        } else if (position == 1) {
            return new FolderTabFragment();
        }
        // Every position other than 0 and 1 falls through to this tab.
        return new HiddenTabFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
