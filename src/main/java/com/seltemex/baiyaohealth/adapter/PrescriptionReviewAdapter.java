/*
 * Lays out a prescription review as one RecyclerView list: a header row for the patient, one row
 * per medicine, and a footer with totals. Callers set the TakerDetailBean and the medicine list.
 * getItemCount and getItemViewType map positions onto that list, and onBindViewHolder sends each
 * holder the matching data. The header and footer read the taker details, while the content rows
 * read one medicine each, offset by the header. The header also uses the adapter's context to
 * build thumbnail views and to open the full-screen image viewer.
 */
package com.seltemex.baiyaohealth.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.seltemex.baiyaohealth.util.AppUtils;
import com.seltemex.baiyaohealth.util.DensityUtil;
import com.seltemex.baiyaohealth.util.ImageLoader;
import com.seltemex.baiyaohealth.util.JsonUtil;
import com.seltemex.baiyaohealth.util.PriceFormatter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionReviewAdapter extends RecyclerView.Adapter {

    /**
     * Shared by the header and footer; while it is null, both rows are created but left unbound.
     */
    private TakerDetailBean takerDetail;
    /**
     * Starts empty so the list shows only header and footer before data arrives; it must never be
     * set to null, because getItemCount calls size() on it.
     */
    private List<MedicineBean> medicines = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    public final int typeHead = 0;
    public final int typeContent = 1;
    public final int typeFoot = 2;
    /**
     * Used by the header to create thumbnail ImageViews and cast to Activity to launch the image
     * viewer, so the adapter must be built with an Activity.
     */
    private Context context;

    public PrescriptionReviewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference as is and does not notify the RecyclerView; the caller
     * must trigger a refresh for the new rows to appear.
     */
    public void setMedicines(List<MedicineBean> medicines) {
        this.medicines = medicines;
    }

    /**
     * Also does not notify the RecyclerView, so header and footer keep their old content until the
     * caller refreshes.
     */
    public void setTakerDetail(TakerDetailBean takerDetail) {
        this.takerDetail = takerDetail;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is re-fetched from the parent on every call.
        inflater = LayoutInflater.from(parent.getContext());
        if (viewType == typeHead) {

            View inflate = inflater.inflate(R.layout.prescription_review_head, parent, false);

            return new ViewHolderHead(inflate);
        } else if (viewType == typeFoot) {

            View inflate = inflater.inflate(R.layout.prescription_review_foot, parent, false);

            return new ViewHolderFoot(inflate);
        } else {

            View inflate = inflater.inflate(R.layout.taker_detail_content, parent, false);

            return new ViewHolderContent(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolderHead) {
            // With no taker details the header row is shown as inflated, or with whatever a
            // recycled holder last displayed.
            if (takerDetail != null) {
                ((ViewHolderHead) holder).bind(takerDetail);
            }

        } else if (holder instanceof ViewHolderContent) {
            // Content positions run from 1 to size, so position - 1 maps them to list indexes
            // 0..size-1; for example, with three medicines, position 3 binds medicines.get(2). The
            // second argument itself is the same index.
            if (medicines.size() > 0) {
                ((ViewHolderContent) holder).bind(medicines.get(position - 1), position - 1);
            }

        } else if (holder instanceof ViewHolderFoot) {
            if (takerDetail != null) {
                ((ViewHolderFoot) holder).bind(takerDetail, medicines);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows, header and footer. Example: 3 medicines give 5 rows, 0 for the head, 1
        // to 3 for medicines, 4 for the foot, and an empty list still shows 2 rows.
        return medicines.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return typeHead;
        } else if (position == medicines.size() + 1) {
            return typeFoot;
        } else {
            return typeContent;
        }
    }

    /**
     * A single medicine row. Unlike the other holders it is static, because it needs nothing from
     * the adapter.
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

        /**
         * Fills the row from the medicine only; itemNum is accepted but not read here.
         */
        public void bind(MedicineBean medicine, int itemNum) {
            double price = medicine.getPrice();
            String generalName = medicine.getGeneralName();
            String enterprise = medicine.getEnterprise();
            String specification = medicine.getSpecification();
            String images = medicine.getImages();
            String smallUrl = medicine.getSmallUrl();
            int number = medicine.getNumber();
            int num = medicine.getNum();
            // A zero number falls back to num. For example, number 0 and num 3 display "x3", while
            // number 2 displays "x2" whatever num is.
            if (number == 0) {
                tvMedicalNum.setText("x" + num);
            } else {
                tvMedicalNum.setText("x" + number);
            }
            tvAddress.setText("厂家：" + enterprise);
            tvType.setText("规格：" + specification);
            tvPrice.setText("¥" + PriceFormatter.format2(price));
            // The formatted price is set but hidden with INVISIBLE, so it still takes up its space
            // in the row.
            tvPrice.setVisibility(View.INVISIBLE);
            //        只取第一个图片
            tvMedicalName.setText(generalName);
            // The images field is a JSON array of ImageBean; only the first entry's URL is shown,
            // and smallUrl is used when parsing gives null or an empty list.
            List<ImageBean> imageBeans = JsonUtil.fromJson(images, new TypeToken<List<ImageBean>>() {
            }.getType());
            if (imageBeans != null && imageBeans.size() > 0) {
                String url0 = imageBeans.get(0).getUrl();
                ImageLoader.getInstance().loadImage(url0, ivMedicineLogo);
            } else {
                ImageLoader.getInstance().loadImage(smallUrl, ivMedicineLogo);
            }
            StringBuilder sb = new StringBuilder();
            String usage = medicine.getUsage();
            String medicineFrequent = medicine.getMedicineFrequent();
            String singleDose = medicine.getSingleDose();
            String takeTime = medicine.getTakeTime();
            String separator = "     ";
            sb.append(usage)
                    .append(separator)
                    .append(medicineFrequent)
                    .append(separator)
                    .append(singleDose)
                    .append(separator)
                    .append(takeTime);
            // Each usage part goes to its own TextView, so a null part yields an empty field
            // rather than breaking the row.
            tvUsage1.setText(usage);
            tvUsage2.setText(medicineFrequent);
            tvUsage3.setText(singleDose);
            tvUsage4.setText(takeTime);
            String doctorAdvice = medicine.getDoctorAdvice();
            // When the advice is empty, grey placeholder text is still built but the view is
            // hidden with GONE, so nothing of it shows.
            if (TextUtils.isEmpty(doctorAdvice)) {
                String content = "医生嘱托：未输入嘱托";
                String startTag = "医生嘱托：";
                String textColor = "#979797";
                SpannableString spannableString = AppUtils.buildColoredText(content, startTag, textColor);
                tvSuggest.setText(spannableString);
                tvSuggest.setVisibility(View.GONE);
            } else {
                SpannableString spannableString = new SpannableString("医生嘱托：" + doctorAdvice);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#979797"));
                // Only the five-character label prefix is coloured grey (span 0 to 5); with advice
                // of four characters, the total text is 9 characters and the last 4 keep the
                // default colour.
                spannableString.setSpan(span, 0, "医生嘱托：".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvSuggest.setText(spannableString);
                tvSuggest.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Footer row with the doctor's note, the diagnosis and medicine totals.
     */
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

        public void bind(TakerDetailBean taker, List<MedicineBean> medicines) {
            // The note block is hidden entirely when the note is null or empty, so no empty label
            // is shown.
            boolean isEmptySuggest = TextUtils.isEmpty(taker.getNote());
            if (isEmptySuggest) {
                llDoctorSuggest.setVisibility(View.GONE);
            } else {
                llDoctorSuggest.setVisibility(View.VISIBLE);
                tvDoctorSuggest.setText(taker.getNote());
            }
            tvUserResult.setText(taker.getDiagnosticInfo());
            // The totals block is hidden when there are no medicines, since it would read zero.
            if (medicines.size() > 0) {
                llMedicine.setVisibility(View.VISIBLE);
                double totalPrice = 0;
                int totalNum = 0;
                for (MedicineBean medicine : medicines) {
                    // Totals use getNum only, never getNumber. Example: prices 12.5 and 3 with
                    // nums 2 and 1 give totalNum 3 and totalPrice 12.5*2 + 3*1 = 28.0.
                    int medicineNum = medicine.getNum();
                    totalNum += medicineNum;
                    double price = medicine.getPrice();
                    totalPrice = totalPrice + price * medicineNum;
                }
                tvTotalPrice.setText("¥" + PriceFormatter.format2(totalPrice));
                // The total price is formatted but the view is hidden with GONE, so only the item
                // count shows.
                tvTotalPrice.setVisibility(View.GONE);
                tvTotalNum.setText("共" + totalNum + "件药品");
            } else {
                llMedicine.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Header row with patient details, the audit outcome and photo thumbnails; it is an inner
     * class because it uses the adapter's context.
     */
    public class ViewHolderHead extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_not_go)
        TextView tvNotGo;
        @BindView(R.id.ll_no_go)
        LinearLayout llNoGo;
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
        @BindView(R.id.tv_sick_desc)
        TextView tvSickDesc;
        @BindView(R.id.tv_old_sick)
        TextView tvOldSick;
        @BindView(R.id.tv_allergy_sick)
        TextView tvAllergySick;
        @BindView(R.id.tv_result)
        TextView tvResult;
        @BindView(R.id.ll_sick_infos)
        LinearLayout llSickInfos;
        @BindView(R.id.tv_sickinfo_desc)
        TextView tvSickinfoDesc;
        @BindView(R.id.ll_sick_desc)
        LinearLayout llSickDesc;
        @BindView(R.id.iv_taker)
        ImageView ivTaker;
        @BindView(R.id.ll_big_taker)
        LinearLayout llBigTaker;
        @BindView(R.id.ll_photo)
        LinearLayout llPhoto;
        @BindView(R.id.tv_docto_diagnosis)
        TextView tvDoctoDiagnosis;
        @BindView(R.id.ll_doctor_diagnosis)
        LinearLayout llDoctorDiagnosis;

        ViewHolderHead(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(TakerDetailBean taker) {
            String isValid = taker.getIsValid();
            String sex = taker.getSex();
            String doctor = taker.getDoctor();
            // Only "0" and "1" set the sex text; any other value leaves what a recycled holder
            // last showed.
            if ("0".equals(sex)) {

                tvSex.setText("男");

            } else if ("1".equals(sex)) {

                tvSex.setText("女");

            }
            tvName.setText(taker.getRealName());
            tvYearOld.setText((taker.getAge()) + "岁");
            String illnessSelfReport = taker.getIllnessSelfReport();
            // Each field gets its label, and empty values get the label followed by the "none"
            // placeholder from setLabeledText.
            setLabeledText(tvResult, "诊断结果：", taker.getDiagnosticInfo());
            setLabeledText(tvSickDesc, "病症自述：", taker.getUserDescription());
            setLabeledText(tvOldSick, "既往病史：", taker.getPastHistory());
            setLabeledText(tvAllergySick, "过敏病史：", taker.getDrugAllergy());
            if (TextUtils.isEmpty(illnessSelfReport)) {
                llSickDesc.setVisibility(View.GONE);
            } else {
                llSickDesc.setVisibility(View.VISIBLE);
                // An empty label means only the self-report text, or the placeholder, is shown
                // inside its own block.
                setLabeledText(tvSickinfoDesc, "", illnessSelfReport);
            }
            tvDoctoDiagnosis.setText(taker.getDiagnosticInfo());
            // isValid must not be null or this throws; when it is "1", auditResult must not be
            // null either. Values other than "1" and "2" leave the rejection block as it was.
            if (isValid.equals("1")) {
                String auditResult = taker.getAuditResult();
                // Audit result "1" hides the block; any other value shows it with the reason text.
                if (auditResult.equals("1")) {
                    llNoGo.setVisibility(View.GONE);
                } else {
                    llNoGo.setVisibility(View.VISIBLE);
                    tvNotGo.setText(taker.getReason());
                }

            } else if (isValid.equals("2")) {

                llNoGo.setVisibility(View.GONE);
            }

            String imagesStr = taker.getImages();
            List<ImageBean> imagesList = JsonUtil.fromJson(imagesStr, new TypeToken<List<ImageBean>>() {
            }.getType());
            // Gets every image's netUrl in list order, so a thumbnail's index i matches position i
            // in this list passed to the viewer.
            ArrayList<String> imageUrls = new ArrayList<>();
            // A rebind of the header replaces the thumbnails of the last bind.
            llPhoto.removeAllViews();
            if (imagesList != null && imagesList.size() > 0) {
                for (ImageBean imageBean : imagesList) {
                    imageUrls.add(imageBean.getNetUrl());
                }
                // Whether the photo strip is shown depends only on the first image's netUrl; later
                // empty URLs still get thumbnails.
                boolean isEmpty = TextUtils.isEmpty(imagesList.get(0).getNetUrl());
                if (!isEmpty) {

                    llBigTaker.setVisibility(View.VISIBLE);
                    for (int i = 0; i < imagesList.size(); i++) {
                        ImageBean imageBean = imagesList.get(i);
                        ImageView iv = new ImageView(context);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The view is added before its layout params are read, since
                        // getLayoutParams returns null until addView gives it default LinearLayout
                        // params; reading them earlier would throw when the width is set.
                        llPhoto.addView(iv);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
                        // Each thumbnail is 26dp square with an 8dp gap on its left, converted to
                        // pixels for the current screen density.
                        layoutParams.width = DensityUtil.dp2px(context, 26.0F);
                        layoutParams.height = DensityUtil.dp2px(context, 26.0F);
                        layoutParams.leftMargin = DensityUtil.dp2px(context, 8.0F);
                        iv.setLayoutParams(layoutParams);
                        ImageLoader.getInstance().loadImage(imageBean.getNetUrl(), iv);
                        // A copy of i the listener can capture, so each thumbnail opens the viewer
                        // at its own index.
                        int position = i;
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewBigImageActivity.startWithTransition(v, (Activity) context, 2, position, imageUrls);
                            }
                        });

                    }

                } else {

                    llBigTaker.setVisibility(View.GONE);
                }
            } else {

                llBigTaker.setVisibility(View.GONE);
            }
            // The container always opens the viewer at the first image, and the listener is set
            // even when the container is hidden or the URL list is empty.
            llBigTaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewBigImageActivity.startWithTransition(llBigTaker, (Activity) context, 2, 0, imageUrls);
                }
            });
        }

        /**
         * Writes label plus text, or label plus the "none" placeholder when text is null or empty.
         */
        public void setLabeledText(TextView view, String label, String text) {
            if (TextUtils.isEmpty(text)) {
                view.setText(label + "无");
            } else {
                view.setText(label + text);
            }
        }
    }
}
