package com.prisario.photoeditor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.prisario.photoeditor.entity.TemplateBean;
import com.prisario.photoeditor.model.download.DownloadPaths;

/** Stand-in for the photo editor library: the template download dialog: the template's preview and a progress bar;
 * it closes when the download ends. */
public class DialogTemplateDownload extends DialogFragment {
    private static final String ARG_TEMPLATE = "template";
    private ProgressBar progressBar;

    public static DialogTemplateDownload create(TemplateBean.Template template) {
        DialogTemplateDownload dialog = new DialogTemplateDownload();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TEMPLATE, template);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        ImageView preview = new ImageView(inflater.getContext());
        preview.setAdjustViewBounds(true);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TemplateBean.Template template = (TemplateBean.Template) requireArguments().getSerializable(ARG_TEMPLATE);
        if (template != null) {
            Glide.with(this).load(DownloadPaths.baseUrl + template.getPreview()).into(preview);
        }
        progressBar = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public void onDownloadStart(String url) {
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
    }

    public void onDownloadProgress(String url, long current, long total) {
        if (progressBar != null && total > 0) {
            progressBar.setProgress((int) (current * 100 / total));
        }
    }

    public void onDownloadEnd(String url, int code) {
        dismissAllowingStateLoss();
    }
}
