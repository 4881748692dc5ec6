package com.melvavio.xmapper.ctl;

import com.melvavio.xmapper.XMapException;

/**
 * 映射控制类工厂，
 * 用于生成映射控制类实现类，并返回
 */

public class XMapControllerFactory {
    public XMapControllerFactory() {
    }

    /**
     * getController
     *
     * @param paramClassType String
     * @param resultClassType String
     * @return XMapController
     * @throws XMapException
     */
    public static XMapController getController(String paramClassType,
                                               String resultClassType) throws
            XMapException {
        // The class-type arguments are not consulted; each call returns a new, empty controller
        // that needs its own addField calls.
        return new BaseXMapController();
    }

    /**
     * get8583Controller
     *
     * @param paramClassType String
     * @param resultClassType String
     * @return XMapController
     * @throws XMapException
     */
    public static XMapController get8583Controller(String paramClassType,
                                               String resultClassType) throws
            XMapException {
        // The class-type arguments are not consulted; each call returns a new, empty 8583
        // controller.
        return new BaseXMap8583Controller();
    }

    /**
     * getController
     *
     * @param ctlClassName String
     * @return XMapController
     * @throws XMapException
     */
    public static XMapController getController(String ctlClassName) throws
            XMapException {
        Object obj = newCtlClass(ctlClassName);
        // The class is already constructed before this check, so a non-controller class still runs
        // its constructor before being rejected.
        if (obj instanceof XMapController) {
            return (XMapController) obj;
        }
        else {
            throw new XMapException(ctlClassName +
                                    " doesn't implement interface XMapController");
        }
    }

    /**
     * 根据类名创建实例
     *
     * @param mappingClass String
     * @return Object
     * @throws XMapException
     */
    public static Object newCtlClass(String mappingClass) throws XMapException {
        try {
            // The class must be on the classpath and have an accessible no-argument constructor.
            // Lookup, access and constructor failures are all wrapped in XMapException.
            Class controlClass = Class.forName(mappingClass);
            return controlClass.newInstance();
        }
        catch (Exception ex) {
            throw new XMapException("create class failed[" + mappingClass +
                                    "].", ex);
        }
    }
}
