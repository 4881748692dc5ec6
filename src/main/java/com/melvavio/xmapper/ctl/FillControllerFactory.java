package com.melvavio.xmapper.ctl;

import com.melvavio.xmapper.ctl.fill.ANSFillController;
import com.melvavio.xmapper.ctl.fill.BaseFillController;

/**
 * 填充控制工厂，
 * 根据配置字段的类型，指定填充类来进行填充
 */

public class FillControllerFactory {
    /**
     * 根据字段类型及填充修饰类型获取填充转换控制类
     * @param fieldType 字段类型
     * @param fillClass 修饰类型
     * @return 返回字段填充控制类
     */
    public static FillController getFill(String fieldType,String fillClass) {
        // fieldType must not be null. Only ANS (trimmed, any case) gets ANSFillController; every
        // other type gets BaseFillController.
        if(fieldType.trim().equalsIgnoreCase("ANS")){
            return new ANSFillController();
        }
        return new BaseFillController();
    }
}
