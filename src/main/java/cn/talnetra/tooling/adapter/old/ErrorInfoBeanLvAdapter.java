/*
 * List adapter for error code entries that shows each code next to its description and can look up
 * the row position of a code string. Entries are only ever appended, and every append refreshes
 * the list.
 */
package cn.talnetra.tooling.adapter.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.bean.ErrorCodeInfo;

import java.util.ArrayList;
import java.util.List;

public class ErrorInfoBeanLvAdapter extends BaseAdapter {
	LayoutInflater inflater;
    private final List<ErrorCodeInfo> errorInfoList = new ArrayList<>();

	/**
	 * Scans linearly and returns the first exact code match, or -1 for a null, empty or unknown
	 * code; for example, with codes E01 and E02 loaded, E02 gives 1.
	 */
	public int getIndex(String errStr){
		int index=-1;
		if(errStr == null||errStr.length()==0)
			return index;
		for(int i=0;i<errorInfoList.size();i++){
			if(errorInfoList.get(i).getCode().equals(errStr)){
				index=i;
				break;
			}
		}
		
		return index;
	}
	
	public ErrorInfoBeanLvAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Adds to the existing entries and then refreshes, so loading the same list twice shows every
	 * entry twice.
	 */
	public void addAll(List<ErrorCodeInfo> errors) {
		errorInfoList.addAll(errors);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return errorInfoList.size();
	}

	@Override
	public ErrorCodeInfo getItem(int position) {
		return errorInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.error_info_lv_item, null);
			viewHolder = new ViewHolder();
			// The holder is tagged before its views are looked up, but it is the same object, so a
			// reused row still sees the assignments that follow.
			convertView.setTag(viewHolder);
			viewHolder.error_info_code_tv = convertView.findViewById(R.id.error_info_code_tv);
			viewHolder.error_info_name_tv = convertView.findViewById(R.id.error_info_description_tv);
		} else{
            viewHolder = (ViewHolder) convertView.getTag();
		}
	
		ErrorCodeInfo infoBean = errorInfoList.get(position);
		viewHolder.error_info_code_tv.setText(infoBean.getCode());
		viewHolder.error_info_name_tv.setText(infoBean.getContent());
		return convertView;
	}

	private static class ViewHolder {
		TextView error_info_code_tv;
		TextView error_info_name_tv;
	}

}
