/*
 * A stateless comparator for contact lists, so one lazily made instance serves every sort.
 */
package com.seltemex.baiyaohealth.util.pinyin;

import com.seltemex.baiyaohealth.model.ContactsBean;

import java.util.Comparator;

/**
 * 按联系人的 letters 排序，"#" 排在最后。
 */
public class PinyinComparator implements Comparator<ContactsBean> {

    private static PinyinComparator instance;

    public static synchronized PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(ContactsBean o1, ContactsBean o2) {
        boolean firstIsOther = "#".equals(o1.getLetters());
        boolean secondIsOther = "#".equals(o2.getLetters());
        // If only one side is "#", Boolean.compare puts it after the other (false < true); if both
        // are, it returns 0. Other values compare with String.compareTo, so contacts that are not
        // "#" need non-null letters.
        if (firstIsOther || secondIsOther) {
            return Boolean.compare(firstIsOther, secondIsOther);
        }
        return o1.getLetters().compareTo(o2.getLetters());
    }
}
