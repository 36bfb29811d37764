/*
 * Renders one case record as a RecyclerView list: a header row with the patient's details and
 * photo thumbnails, one row per medicine, and a footer with notes and medicine totals. Callers
 * hand in the record with setDetail and the medicine list with setMedicines; neither setter
 * refreshes the list, so the RecyclerView must be told to redraw after them. getItemViewType maps
 * positions to the three row kinds, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes the record or one medicine to that holder's bind method. Header and
 * footer are left unbound while no record has been set.
 */
package com.seltemex.baiyaohealth.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.model.ImageBean;
import com.seltemex.baiyaohealth.model.MedicineBean;
import com.seltemex.baiyaohealth.model.TakerDetailBean;
import com.seltemex.baiyaohealth.ui.ViewBigImageActivity;
import com.seltemex.baiyaohealth.util.DensityUtil;
import com.seltemex.baiyaohealth.util.ImageLoader;
import com.seltemex.baiyaohealth.util.JsonUtil;
import com.seltemex.baiyaohealth.util.PriceFormatter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Row kinds returned by getItemViewType; any view type other than head and foot is inflated as
     * a medicine row.
     */
    public final int TYPE_HEAD = 0;
    public final int TYPE_CONTENT = 1;
    public final int TYPE_FOOT = 2;
    private TakerDetailBean detail;
    /**
     * Starts empty so the list shows just the header and footer before setMedicines; it must stay
     * non-null, since item count and view type both read its size.
     */
    private List<MedicineBean> medicines = new ArrayList<>();
    /**
     * Used as the context for the header's thumbnail views, for their sizing, and for the image
     * viewer they open.
     */
    private Activity activity;

    public CaseDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list change the rows.
     */
    public void setMedicines(List<MedicineBean> medicines) {
        this.medicines = medicines;
    }

    public void setDetail(TakerDetailBean detail) {
        this.detail = detail;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is rebuilt from the parent's context on each call rather than from
        // activity.
        inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEAD) {
            View head = inflater.inflate(R.layout.case_detail_head, parent, false);
            return new ViewHolderHead(head);
        } else if (viewType == TYPE_FOOT) {
            View foot = inflater.inflate(R.layout.case_detail_foot, parent, false);
            return new ViewHolderFoot(foot);
        } else {
            View content = inflater.inflate(R.layout.taker_detail_content, parent, false);
            return new ViewHolderContent(content);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row kind is chosen by holder class; position matters only for medicine rows.
        if (holder instanceof ViewHolderHead) {
            if (detail != null) {
                ((ViewHolderHead) holder).bindDetail(detail);
            }

        } else if (holder instanceof ViewHolderContent) {
            // Medicine rows start at position 1, right after the header, so position p shows
            // medicines.get(p - 1); for p = 1 that is the first medicine.
            if (medicines.size() > 0) {
                ((ViewHolderContent) holder).bindMedicine(medicines.get(position - 1), position - 1);
            }
        } else if (holder instanceof ViewHolderFoot) {
            if (detail != null) {
                ((ViewHolderFoot) holder).bindSummary(detail, medicines);
            }
        }
    }

    // one head, the medicines, one foot
    @Override
    public int getItemCount() {
        return medicines.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 medicines the count is 5: position 0 is the header, 4 (size + 1) is the footer,
        // and 1 to 3 are medicine rows.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == (medicines.size() + 1)) {
            return TYPE_FOOT;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * Inner, not static, because its image views and click handlers use the adapter's activity.
     */
    public class ViewHolderHead extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.tv_year_old)
        TextView tvYearOld;
        @BindView(R.id.tv_doctor)
        TextView tvDoctor;
        @BindView(R.id.ll_user_infos)
        LinearLayout llUserInfos;
        @BindView(R.id.tv_docto_diagnosis)
        TextView tvDoctoDiagnosis;
        @BindView(R.id.ll_doctor_diagnosis)
        LinearLayout llDoctorDiagnosis;
        @BindView(R.id.iv_taker)
        ImageView ivTaker;
        @BindView(R.id.ll_big_taker)
        LinearLayout llBigTaker;
        @BindView(R.id.ll_photo)
        LinearLayout llPhoto;

        ViewHolderHead(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        /**
         * Fills the patient labels, sets the diagnosis text, then turns the images JSON into
         * thumbnails; every value is read again from the bean on each bind.
         */
        public void bindDetail(final TakerDetailBean detail) {
            detail.getIsValid();
            String sex = detail.getSex();
            String doctor = detail.getDoctor();
            // Sex arrives as a code: "0" shows 男, "1" shows 女, and anything else, including null,
            // takes the empty fallback, which setLabelText turns into 无.
            if ("0".equals(sex)) {
                setLabelText(tvSex, "性别：", "男");
            } else if ("1".equals(sex)) {
                setLabelText(tvSex, "性别：", "女");
            } else {
                setLabelText(tvSex, "性别：", "");
            }
            setLabelText(tvName, "患者姓名：", detail.getRealName());
            // Age is turned into text by concatenation, so it never reaches the 无 fallback.
            setLabelText(tvYearOld, "年龄：", detail.getAge() + "");
            setLabelText(tvDoctor, "医生：", doctor);
            tvDoctoDiagnosis.setText(detail.getDiagnosticInfo());
            String otherImages = detail.getImages();
            List<ImageBean> images = JsonUtil.fromJson(otherImages, new TypeToken<List<ImageBean>>() {
            }.getType());
            // Holds every image URL in list order, empty ones included, and is shared by all
            // thumbnail and block click handlers, which open the viewer on it.
            final ArrayList<String> urls = new ArrayList<>();
            // A rebind of the head replaces the thumbnails of the last bind.
            llPhoto.removeAllViews();
            if (images != null && images.size() > 0) {
                for (ImageBean image : images) {
                    urls.add(image.getNetUrl());

                }
                // Only the first image's URL decides whether thumbnails show: if it is empty, the
                // block is hidden and no thumbnail is built, even when later URLs are set.
                if (!TextUtils.isEmpty(images.get(0).getNetUrl())) {
                    llBigTaker.setVisibility(View.VISIBLE);
                    for (int i = 0; i < images.size(); i++) {
                        final ImageBean imageBean = images.get(i);
                        final int index = i;
                        // Each thumbnail is created in code and added to the strip before its
                        // params are read; addView supplies LinearLayout params, which makes the
                        // cast on the next lines valid.
                        final ImageView photo = new ImageView(activity);
                        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        llPhoto.addView(photo);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photo.getLayoutParams();
                        // Each thumbnail is a 26 by 26 dp square with an 8 dp left margin,
                        // converted to pixels for this activity.
                        int width = DensityUtil.dip2px(activity, 26);
                        int height = DensityUtil.dip2px(activity, 26);
                        layoutParams.width = width;
                        layoutParams.height = height;
                        int leftMargin = DensityUtil.dip2px(activity, 8);
                        layoutParams.leftMargin = leftMargin;
                        photo.setLayoutParams(layoutParams);
                        ImageLoader.getInstance().loadImage(imageBean.getNetUrl(), photo);
                        photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the viewer at this thumbnail's index in urls; index is a
                                // fresh final copy on each loop pass, so each handler keeps its
                                // own value.
                                ViewBigImageActivity.startWithTransition(photo, activity, 2, index, urls);
                            }
                        });
                    }
                } else {
                    llBigTaker.setVisibility(View.GONE);
                }
            } else {
                llBigTaker.setVisibility(View.GONE);
            }

            // Set on every bind, even when the block is hidden; a tap on the block opens the
            // viewer at the first URL.
            llBigTaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewBigImageActivity.startWithTransition(llBigTaker, activity, 2, 0, urls);
                }
            });

        }

        /**
         * Prints the label plus the content, or the label plus 无 when the content is null or
         * empty.
         */
        public void setLabelText(TextView tv, String label, String content) {
            if (TextUtils.isEmpty(content)) {
                tv.setText(label + "无");
            } else {
                tv.setText(label + content);
            }
        }

    }



    /**
     * Static, because its bind reads only the medicine passed in.
     */
    static class ViewHolderContent extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_medicine_logo)
        ImageView ivMedicineLogo;
        @BindView(R.id.tv_medical_name)
        TextView tvMedicalName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_medical_num)
        TextView tvMedicalNum;
        @BindView(R.id.ll_item)
        RelativeLayout llItem;
        @BindView(R.id.tv_usage1)
        TextView tvUsage1;
        @BindView(R.id.tv_usage2)
        TextView tvUsage2;
        @BindView(R.id.tv_usage3)
        TextView tvUsage3;
        @BindView(R.id.tv_usage4)
        TextView tvUsage4;
        @BindView(R.id.tv_suggest)
        TextView tvSuggest;

        ViewHolderContent(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindMedicine(MedicineBean medicineBean, final int position) {
            String price = String.valueOf(medicineBean.getPrice());
            String medicalName = medicineBean.getGeneralName();
            String enterprise = medicineBean.getEnterprise();
            String specification = medicineBean.getSpecification();
            String smallUrl = medicineBean.getSmallUrl();
            int number = medicineBean.getNumber();
            int num = medicineBean.getNum();
            // Quantity shows number, falling back to num when number is 0; for example, number 0
            // and num 3 show x3. The footer totals use the same rule.
            if (number == 0) {
                tvMedicalNum.setText("x" + num);
            } else {
                tvMedicalNum.setText("x" + number);
            }
            tvAddress.setText("厂家：" + enterprise);
            tvType.setText("规格：" + specification);
            double priceValue = Double.parseDouble(price);
            tvPrice.setText("¥" + PriceFormatter.format2(priceValue));
            // The price text is filled in, but the view is then hidden, so the row shows no price.
            tvPrice.setVisibility(View.GONE);
            tvMedicalName.setText(medicalName);
            ImageLoader.getInstance().loadImage(smallUrl, ivMedicineLogo);
            StringBuilder stringBuilder = new StringBuilder();
            String usage = medicineBean.getUsage();
            String medicineFrequent = medicineBean.getMedicineFrequent();
            String singleDose = medicineBean.getSingleDose();
            String takeTime = medicineBean.getTakeTime();
            stringBuilder.append(usage).append("     ").append(medicineFrequent).append("     ").append(singleDose).append("     ").append(takeTime);
            // Each usage part goes to its own view as is; a null part shows as empty text.
            tvUsage1.setText(usage);
            tvUsage2.setText(medicineFrequent);
            tvUsage3.setText(singleDose);
            tvUsage4.setText(takeTime);
            String doctorAdvice = medicineBean.getDoctorAdvice();
            // Advice that is null or empty shows a placeholder after the label instead.
            if (TextUtils.isEmpty(doctorAdvice)) {
                tvSuggest.setText("医生嘱托：未输入嘱托");
            } else {
                tvSuggest.setText("医生嘱托：" + doctorAdvice);
            }
        }
    }

    public class ViewHolderFoot extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_doctor_suggest)
        TextView tvDoctorSuggest;
        @BindView(R.id.ll_doctor_suggest)
        LinearLayout llDoctorSuggest;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.ll_medicine)
        LinearLayout llMedicine;
        @BindView(R.id.tv_total_num)
        TextView tvTotalNum;
        @BindView(R.id.ll_user_result)
        LinearLayout llUserResult;
        @BindView(R.id.tv_user_result)
        TextView tvUserResult;

        ViewHolderFoot(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindSummary(TakerDetailBean detail, List<MedicineBean> medicines) {
            String note = detail.getNote();
            String diagnosticInfo = detail.getDiagnosticInfo();
            // Note and diagnostic info are shown as given, with no fallback for empty values.
            tvDoctorSuggest.setText(note);
            tvUserResult.setText(diagnosticInfo);
            // With no medicines, the totals block is hidden and the totals are never computed.
            if (medicines.size() > 0) {
                llMedicine.setVisibility(View.VISIBLE);
                int totalNum = 0;
                double totalPrice = 0;
                // Totals count each medicine as its row shows it: getNumber, or getNum when number
                // is 0. Example: 12.5 × 2 plus 3.0 × 1 gives 3 items and 28.0.
                for (MedicineBean medicine : medicines) {
                    int num = medicine.getNumber() != 0 ? medicine.getNumber() : medicine.getNum();
                    totalNum += num;
                    double price = medicine.getPrice();
                    totalPrice += price * num;
                }
                tvTotalPrice.setText("¥" + PriceFormatter.format2(totalPrice));
                // The total price is filled in but hidden; only the item count stays visible.
                tvTotalPrice.setVisibility(View.GONE);
                tvTotalNum.setText("共" + totalNum + "件药品");
            } else {
                llMedicine.setVisibility(View.GONE);
            }
        }
    }
}
