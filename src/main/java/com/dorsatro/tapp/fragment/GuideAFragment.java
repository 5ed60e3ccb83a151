/*
 * First page of the guide; its skip text opens MainActivity and finishes the hosting activity.
 */
package com.dorsatro.tapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatro.tapp.MainActivity;
import com.dorsatro.tapp.R;

/**
 * 引导页第一页Fragment
 */
public class GuideAFragment extends Fragment {

    TextView tvPass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.fragment_guide_a, container, false);

    	tvPass = (TextView) view.findViewById(R.id.tv_pass_guide_a);
    	tvPass.setOnClickListener(new View.OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			// Finishing the host right after the start means Back from MainActivity does not
    			// return to the guide.
    			startActivity(new Intent(getActivity(), MainActivity.class));
    			getActivity().finish();
    		}
    	});

    	return view;
    }

}
