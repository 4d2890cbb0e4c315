/*
 * Shows the department list in a bottom sheet on each click. It inflates the sheet layout, fills
 * its RecyclerView with a DepartmentAdapter over departments using a vertical LinearLayoutManager,
 * and shows the dialog. A new dialog, view and adapter are built on every click.
 */
package com.zoho.livechat.android.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.livechat.LayoutRes;
import app.livechat.ViewIds;

import chat.messages.DepartmentAdapter;

import java.util.ArrayList;

public final class DepartmentClickListener implements View.OnClickListener {
	public final PrechatFormFragment prechatFragment;
	/**
	 * Raw list handed unchanged to the adapter each time the sheet is built.
	 */
	public final ArrayList departments;
	public final PrechatFormFragment.DepartmentSelectListener departmentSelectListener;

	public DepartmentClickListener(PrechatFormFragment prechatFragment, ArrayList departments, PrechatFormFragment.DepartmentSelectListener departmentSelectListener) {
		this.prechatFragment = prechatFragment;
		this.departments = departments;
		this.departmentSelectListener = departmentSelectListener;
	}

	@Override
	public void onClick(View v) {
		com.google.android.material.bottomsheet.BottomSheetDialog deptBtmSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(prechatFragment.S());
		View view = prechatFragment.S().getLayoutInflater().inflate(LayoutRes.siq_bottomsheet_dialog_dept, null);
		RecyclerView deptRecyclerView = view.findViewById(ViewIds.siq_dept_bottomsheet);
		DepartmentAdapter adapter = new DepartmentAdapter(departments);
		adapter.callback = new DepartmentAdapter.DepartmentCallback() {
		};
		deptRecyclerView.setLayoutManager(new LinearLayoutManager(prechatFragment.U()));
		deptRecyclerView.setAdapter(adapter);
		// Tells RecyclerView that content changes do not alter its own size, so it can skip a full
		// relayout when items change.
		deptRecyclerView.setHasFixedSize(true);
		deptBtmSheet.setContentView(view);
		deptBtmSheet.show();
	}
}
