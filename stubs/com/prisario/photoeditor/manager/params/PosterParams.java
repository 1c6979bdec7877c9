package com.prisario.photoeditor.manager.params;

import com.prisario.photoeditor.entity.TemplateBean;

import java.io.Serializable;

/** Stand-in for the photo editor library: poster list / poster editor arguments. */
public class PosterParams implements Serializable {
    private TemplateBean.Template template;

    public PosterParams setTemplate(TemplateBean.Template template) {
        this.template = template;
        return this;
    }

    public TemplateBean.Template getTemplate() {
        return template;
    }
}
