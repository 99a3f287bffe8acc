package com.peltebex.truetv.Model.ChannelList;

import com.peltebex.truetv.Model.CoreModel;

/**
 * Has no fields of its own; all of its state comes from CoreModel.
 */
public class HTVCategoryDataEntity extends CoreModel {
}
