package com.talrera.module.base;

import com.talrera.module.common.CompatDialog;

/** The same ButterKnife dialog base, under the name the result dialogs use. */
public abstract class CompatDialogA extends CompatDialog {
}
