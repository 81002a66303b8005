/*
 * Shows a history list and one or two buttons in a layout that LayoutSelector picks for the screen
 * size. List clicks and button clicks are forwarded to the host activity through the two
 * interfaces declared at the end. The listeners are captured in onAttach, so they exist before
 * onCreateView wires the views.
 */
package com.melritix.dentak;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tklinkco.mycalculator.R;

/**
 * History list screen. The activity must implement both listener interfaces below.
 */
public class HistoryFragment extends android.support.v4.app.Fragment {

    /**
     * Both fields hold the host activity itself, set in onAttach.
     */
    HistoryItemClickListener itemClickListener;
    HistoryDeleteListener deleteListener;

    // アタッチ時にアクティビティからリスナーを取得
    @Override
    public void onAttach(Context context) {
        // An activity that lacks either interface fails here with ClassCastException, at attach
        // time rather than at the first click.
        super.onAttach(context);

        // アクティビティがHistoryItemClickListenerを実装しているかチェック
        if (!(getActivity() instanceof HistoryItemClickListener)) {
            throw new ClassCastException("activity が OnHistoryItemClickListenerを実装していません.");
        }

        itemClickListener = (HistoryItemClickListener) getActivity();

        // ヒストリー削除イベントリスナーの設定
        if (!(getActivity() instanceof HistoryDeleteListener)) {
            throw new ClassCastException("activity が OnHistoryDeleteButtonClickListener.");
        }
        deleteListener = (HistoryDeleteListener) getActivity();

    }

    /**
     * The view is inflated without attaching to container. The chosen layout must contain
     * delete_button and historyList; intentButton is optional.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LayoutSelector ls = new LayoutSelector(getActivity());
        View view = inflater.inflate(ls.getHistoryLayout(), container, false);
        setupButtons(view);
        setupHistoryList(view);
        return view;
    }

    /**
     * Both buttons call the same onDeleteButtonClick, so the listener tells them apart by the tag
     * set here: "historyListClear" for the delete button and "deleteClear" for intentButton.
     */
    public void setupButtons(View view){
        AppCompatButton deleteButton = (AppCompatButton) view.findViewById(R.id.delete_button);
        deleteButton.setTag("historyListClear");
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if (deleteListener != null) {
                deleteListener.onDeleteButtonClick(view);
            }
            }
        });

        // The button is wired only when the inflated layout has it.
        if (view.findViewById(R.id.intentButton) != null) {
            AppCompatButton intentButton = (AppCompatButton) view.findViewById(R.id.intentButton);
            intentButton.setTag("deleteClear");

            intentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteListener != null) {
                        deleteListener.onDeleteButtonClick(view);
                    }
                }
            });
        }
    }

    public void setupHistoryList(View view){
        ListView historyList = (ListView) view.findViewById(R.id.historyList);
        // The adapter is created empty with the list row layout; no items are added in this
        // method.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.list);
        historyList.setAdapter(adapter);

        // OnItemClickListenerはAdapterViewに対するリスナーなのでListView自身をそのまま渡す。
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the AdapterView and position are passed, so the listener reads the clicked
                // item from parent.
                itemClickListener.onHistoryItemClick(parent, position);
            }
        });
    };

    public interface HistoryItemClickListener {
        public void onHistoryItemClick(AdapterView<?> parent, int position);
    }

    public interface HistoryDeleteListener {
        public void onDeleteButtonClick(View view);
    }

}
