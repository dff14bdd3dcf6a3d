/*
 * Feeds a FragmentPagerAdapter from a given list: the page count is the list size and each
 * position returns the fragment at that index.
 */
package pl.telderix.truefootballnm.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the main menu's pager: the given fragments, in order.
 */
public class PagerAdapter extends FragmentPagerAdapter {

	List<Fragment> fragments;

	public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
