/*
 * Maps packet types, keyed by service and command id, to a response class, an optional integer
 * flag and an optional notify handler. Subclasses fill the tables in registerResponses, which the
 * constructor calls, by passing each response class to register, which reads the class's
 * ResponseMapping annotation. Lookups rebuild the same key from a packet, and newResponse
 * instantiates the mapped class reflectively, so each registered class needs an accessible
 * no-argument constructor.
 */
package com.netease.nimlib.biz.handler;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseMapping;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.Packet;

/**
 * 服务消息响应工厂
 */
public abstract class ResponseFactory {
    public static int makeKey(Packet packet) {
        return combineKey(packet.getServiceId(), packet.getCommandId());
    }

    /**
     * Places the service id from bit 16 up and ORs in the command id; for example, service 2 and
     * command 2 give 131072 | 2 = 131074.
     */
    public static int combineKey(byte serviceId, byte commandId) {
        return serviceId << 16 | commandId;
    }

    private SparseArray<Class<? extends BizResponse>> responseClasses = new SparseArray<>();

    private SparseIntArray responseFlags = new SparseIntArray();

    private SparseArray<BaseNotifyHandler> responseHandlers = new SparseArray<>();

    /**
     * Runs the subclass's registerResponses before any subclass field initializers, so overrides
     * may only rely on state declared here.
     */
    public ResponseFactory() {
        registerResponses();
    }

    public abstract void registerResponses();

    public static ResponseFactory getFactory(boolean onlyPassport) {
        if (onlyPassport) {
            return DefaultResponseFactory.InstanceHolder.instance;
        } else {
            return FullResponseFactory.InstanceHolder.instance;
        }
    }

    /**
     * A class without ResponseMapping, or one with no commands, registers nothing. Each listed
     * service is paired with each command, so two services and three commands yield six keys. An
     * entry such as 5#1 registers command 5 with flag 1, and a non-numeric part throws
     * NumberFormatException. A later registration of the same key replaces the class, while a null
     * handler leaves any earlier handler in place.
     */
    public void register(Class<? extends BizResponse> clazz, BaseNotifyHandler handler) {
        ResponseMapping mapping = clazz.getAnnotation(ResponseMapping.class);
        if (mapping != null) {
            byte[] serviceIds = mapping.services();
            for (byte serviceId : serviceIds) {
                String[] commandIds = mapping.commands();
                if (commandIds.length != 0) {
                    for (String commandIdString : commandIds) {
                        // 命令标识中可能带有flag，要剥离出来
                        String[] cmdArray = commandIdString.split("#");
                        if (cmdArray.length == 0) {
                            continue;
                        }
                        byte commandId = Byte.parseByte(cmdArray[0]);
                        int key = combineKey(serviceId, commandId);
                        if (cmdArray.length >= 2) {
                            int flag = Integer.parseInt(cmdArray[1]);
                            responseFlags.append(key, flag);
                        }
                        responseClasses.append(key, clazz);
                        if (handler != null) {
                            responseHandlers.append(key, handler);
                        }
                    }
                }
            }
        }
    }

    public boolean hasResponse(Packet packet) {
        return packet != null && responseClasses.indexOfKey(makeKey(packet)) >= 0;
    }

    private Class<? extends BizResponse> findResponseClass(Packet packet) {
        if (packet != null && responseClasses != null) {
            return responseClasses.get(makeKey(packet));
        }
        return null;
    }

    /**
     * SparseIntArray returns 0 for an absent key, so an unregistered packet and a registered one
     * without a flag both yield 0; null comes back only for a null packet.
     */
    public Integer getFlag(Packet packet) {
        if (packet != null && responseFlags != null) {
            return responseFlags.get(makeKey(packet));
        }
        return null;
    }

    public BaseNotifyHandler getHandler(Packet packet) {
        if (packet != null && responseHandlers != null) {
            return responseHandlers.get(makeKey(packet));
        }
        return null;
    }

    /**
     * Returns null when no class is mapped or when reflection fails; the failure is logged, not
     * thrown.
     */
    public BizResponse newResponse(Packet packet) {
        BizResponse response = null;
        Class<? extends BizResponse> clazz = findResponseClass(packet);
        if (clazz == null) {
            return response;
        }
        try {
            response = clazz.newInstance();
        } catch (InstantiationException e) {
            LogFacade.logErrorWithThrowable("ResponseFactory", "newResponse is error", e);
        } catch (IllegalAccessException e) {
            LogFacade.logErrorWithThrowable("ResponseFactory", "newResponse is error", e);
        }
        return response;
    }
}
