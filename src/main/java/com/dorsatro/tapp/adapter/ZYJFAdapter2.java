/*
 * Shows a ranking of ZhiYuanPaiMingBean entries in rows of item_zhiyuanjifen_paiming_lv: rank,
 * name, the vgMonth score and vgNumber. Rows are reused through a ViewHolder in the view tag, and
 * each bind overwrites all four texts. The rank comes from the list position, so the list's order
 * is the order displayed.
 */
package com.dorsatro.tapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.ZhiYuanPaiMingBean;

import java.util.List;

public class ZYJFAdapter2 extends BaseAdapter{
	
	Context context;
	List<ZhiYuanPaiMingBean> list;
	LayoutInflater inflater;
	
	public ZYJFAdapter2(Context context, List<ZhiYuanPaiMingBean> list) {
		super();
		this.context = context;
		this.list = list;
		this.inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns Object, so getView casts the result back to ZhiYuanPaiMingBean.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh=null;
		if(convertView==null){
			vh=new ViewHolder();
			convertView=inflater.inflate(R.layout.item_zhiyuanjifen_paiming_lv, parent,false);
			vh.tvNo=(TextView) convertView.findViewById(R.id.tv_zhiyuanjifen_paiming_lv_item_no);
			vh.tvName=(TextView) convertView.findViewById(R.id.tv_zhiyuanjifen_paiming_lv_item_name);
			vh.tvFen=(TextView) convertView.findViewById(R.id.tv_zhiyuanjifen_paiming_lv_item_fen);
			vh.tvCi=(TextView) convertView.findViewById(R.id.tv_zhiyuanjifen_paiming_lv_item_ci);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		ZhiYuanPaiMingBean bean=(ZhiYuanPaiMingBean) getItem(position);
		// Java adds position and 1 as ints before joining the empty string, so position 0 shows
		// "1", not "01".
		vh.tvNo.setText(position + 1 + "");
		// A non-null nickname wins, even an empty one; UI_Name is used only when the nickname is
		// null.
		if(bean.getUI_NickName()!=null){
			vh.tvName.setText(bean.getUI_NickName());
		}else{
			vh.tvName.setText(bean.getUI_Name());
		}
		// The monthly score and the count are turned into text by concatenating them with an empty
		// string.
		vh.tvFen.setText(bean.getVgMonth()+"");
		vh.tvCi.setText(bean.getVgNumber()+"");
		
		return convertView;
	}
	
class ViewHolder{
	TextView tvNo;
	TextView tvName;
	TextView tvFen;
	TextView tvCi;
}

}
