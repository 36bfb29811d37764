/*
 * Lists ContactsBean rows with letter headers: a row shows its header only when it is the first
 * row whose getLetters starts with the same char. getView reuses rows through ContactViewHolder
 * and finds that first row by comparing getSectionForPosition with getPositionForSection. The mode
 * picks the name field and default avatars: 1 uses user name with one avatar pair, 2 uses doctor
 * name with another, any other value sets only the doctor name. setContacts swaps the list and
 * redraws.
 */
package com.seltemex.baiyaohealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.model.ContactsBean;
import com.seltemex.baiyaohealth.util.ImageLoader;

import io.rong.imkit.widget.AsyncImageView;

import java.util.List;
import java.util.regex.Pattern;

public class ContactsAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<ContactsBean> contacts;
    /**
     * Read only in getView: 1, 2 or any other value.
     */
    private int mode;

    public ContactsAdapter(Context context, List<ContactsBean> contacts, int mode) {
        this.context = context;
        this.contacts = contacts;
        this.mode = mode;
    }

    public void setContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (contacts == null)
            return null;
        // Out-of-range positions give null instead of throwing.
        return position >= contacts.size() ? null : contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Unlike getItem, this reads the list directly, so position must be in range.
        final ContactsBean contact = contacts.get(position);
        ContactViewHolder holder;
        // No recycled row: inflate once and keep the child views in the tag so reuse skips
        // findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.friend_item, viewGroup, false);
            holder = new ContactViewHolder();
            holder.nameView = view.findViewById(R.id.friendname);
            holder.catalogView = view.findViewById(R.id.catalog);
            holder.friendIdView = view.findViewById(R.id.friend_id);
            holder.lastDivider = view.findViewById(R.id.view_line_10);
            holder.divider = view.findViewById(R.id.view_line);
            holder.avatarView = view.findViewById(R.id.frienduri);
            view.setTag(holder);
        } else {
            holder = (ContactViewHolder) view.getTag();
        }
        int section = getSectionForPosition(position);
        // Letters "Bob" and "Ben" at positions 3 and 4 both give section 66;
        // getPositionForSection(66) returns 3, so only row 3 shows the header.
        if (position == getPositionForSection(section)) {
            holder.catalogView.setVisibility(View.VISIBLE);

            String catalog = contact.getLetters();

            // Numeric text such as "12" or "-3.5" gives "#"; letters, digits or CJK characters
            // give the first char upper-cased, so "bob" gives "B"; anything else, such as "b-o",
            // gives "#". Empty text is set unchanged.
            if (!TextUtils.isEmpty(catalog)) {
                if (isNumeric(catalog)) {
                    catalog = "#";
                } else if (isLettersOrDigitsOrChinese(catalog)) {
                    catalog = String.valueOf(catalog.toUpperCase().charAt(0));
                } else {
                    catalog = "#";
                }
            }

            holder.catalogView.setText(catalog);
        } else {
            // INVISIBLE hides the header but keeps its space in the row.
            holder.catalogView.setVisibility(View.INVISIBLE);
        }

        // Only the last row shows lastDivider; other rows show divider and hide lastDivider.
        if (position == contacts.size() - 1) {
            holder.lastDivider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.lastDivider.setVisibility(View.GONE);
        }

        final String sex = contact.getSex();

        // Sex "0" picks the first default drawable; any other value, null included, picks the
        // second.
        if (mode == 1) {
            //mode=1根据返回数据UserName,SmallNetUrl显示
            if (!TextUtils.isEmpty(contact.getUserName())) {
                holder.nameView.setText(contact.getUserName());
            } else {
                holder.nameView.setText("");
            }
            if (TextUtils.isEmpty(contact.getSmallNetUrl())) {
                //头像为空根据性别显示头像
                if ("0".equals(sex)) {
                    holder.avatarView.setImageResource(R.drawable.txlhz_m);
                } else {
                    holder.avatarView.setImageResource(R.drawable.txlhz_w);
                }
            } else {
                //头像不为空网络获取头像
                ImageLoader.getInstance().loadSquareImage(contact.getSmallNetUrl(), holder.avatarView);
            }
        } else if (mode == 2) {
            if (!TextUtils.isEmpty(contact.getDoctorname())) {
                holder.nameView.setText(contact.getDoctorname());
            } else {
                holder.nameView.setText("");
            }
            //mode=2根据返回数据Doctorname,SmallNetUrl显示
            if (TextUtils.isEmpty(contact.getSmallNetUrl())) {
                //头像为空根据性别显示头像
                if ("0".equals(sex)) {
                    //男
                    holder.avatarView.setImageResource(R.drawable.txl_m);
                } else {
                    //女
                    holder.avatarView.setImageResource(R.drawable.txl_w);
                }
            } else {
                //头像不为空网络获取头像
                ImageLoader.getInstance().loadSquareImage(contact.getSmallNetUrl(), holder.avatarView);
            }
        } else {
            // This mode sets only the name and leaves the avatar view untouched.
            holder.nameView.setText(contact.getDoctorname());
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        // Sections are exposed as an empty array; section numbers come from getSectionForPosition
        // instead.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top; empty letters match section 0. The -1 result is not reached
        // from getView, whose section comes from an existing row.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = contacts.get(i).getLetters();
            char firstChar = TextUtils.isEmpty(sortStr) ? 0 : sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the first char of getLetters read as an int; for example "B" gives 66.
        // Empty letters give section 0.
        String letters = contacts.get(position).getLetters();
        return TextUtils.isEmpty(letters) ? 0 : letters.charAt(0);
    }

    /**
     * Optional minus, digits, optional decimal part: "42" and "-0.5" match, "4." and "" do not.
     */
    public boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("^-?\\d+(\\.\\d+)?$");
        return pattern.matcher(str).matches();
    }

    /**
     * Called only with non-empty text. One or more ASCII letters, digits or chars from U+4E00 to
     * U+9FA5: "ab1" matches, "a b" does not.
     */
    private boolean isLettersOrDigitsOrChinese(String str) {

        // 仅由字母、数字、中文组成
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);

    }

    /**
     * Holds one inflated row's child views, stored in the row's tag.
     */
    static final class ContactViewHolder {
        TextView nameView;
        TextView catalogView;
        TextView friendIdView;
        View lastDivider;
        View divider;
        AsyncImageView avatarView;
    }

}
