/*
 * Shows four confidence levels held on the application object as progress bars: federation, fans,
 * players and media. The view is filled as soon as it is built, and showConfidences can be called
 * again later to refresh it.
 */
package pl.telderix.truefootballnm.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.objects.UserData;

public class ConfidenceFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a parent container there is nothing to attach to, so no view is created.
		if (container == null) {
			return null;
		}
		View v = inflater.inflate(R.layout.fragment_confidence, container,
				false);
		
		showConfidences((UserData) getActivity().getApplication(), v);
		return v;
	}
	
	public void showConfidences(UserData ud, View v) {
		// A null view means the already created layout should be refreshed.
		if (v == null) {
			v = this.getView();
		}
		ProgressBar federation = (ProgressBar) v.findViewById(R.id.federation);
		ProgressBar fans = (ProgressBar) v.findViewById(R.id.fans);
		ProgressBar players = (ProgressBar) v.findViewById(R.id.players);
		ProgressBar media = (ProgressBar) v.findViewById(R.id.media);
		
		drawProgress(federation, ud.getFederationConfidence());
		drawProgress(fans, ud.getFansConfidence());
		drawProgress(players, ud.getPlayersConfidence());
		drawProgress(media, ud.getMediaConfidence());
	}

	private void drawProgress(ProgressBar pb, int progress) {
		// The bounds are saved before setProgress and put back after it, so the bar drawable keeps
		// its size.
		Rect rcProgressBar = pb.getProgressDrawable().getBounds();
		pb.setProgress(progress);
		pb.getProgressDrawable().setBounds(rcProgressBar);
	}
}
