/*
 * Keeps a process-wide cache of device facts, split by value type into String, Long and Boolean
 * maps keyed by name, and tells registered observers when a name's value is settled. Initialize
 * stores the context and app uid. collectAllDeviceInfoFromSystem then merges the remote disable
 * and encrypt name lists, collects each fixed synchronous name into the caches, starts the one
 * asynchronous lookup, sets the completion flag and notifies observers, and only after that starts
 * the network, battery and mobile-signal listeners. The typed getters answer from the caches and
 * return placeholder entries with a status when collection has not run, the name is switched off,
 * or nothing is stored. Values pushed through setDeviceInfo or setDeviceInfoFromC go into the same
 * maps and wake observers of that name; one-shot observers are dropped after one call, while
 * sustainable ones stay.
 */
package com.fenvitix.core.device_info;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.config.INTLConfig;
import com.fenvitix.core.battery.BatteryStatusReceiver;
import com.fenvitix.core.dns.NetworkStateReceiver;
import com.fenvitix.core.mobile_signal.MobileSignal;
import com.fenvitix.foundation.INTLLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared holder whose synchronized methods lock on this instance, so map and observer
 * changes from different threads are serialised through it; a few readers such as
 * isDeviceInfoCollectEnable and isSynInfoCollectComplete read without the lock.
 */
public class DeviceInfoHolder
{
    private static final String                     tag                 = "DeviceInfoHolder";
    /**
     * Created eagerly when the class loads, so GetInstance never returns null and needs no
     * locking; the holder does nothing useful until Initialize supplies a context.
     */
    private static DeviceInfoHolder                 instance            = new DeviceInfoHolder();
    /**
     * The three caches are filled by collectSynDeviceInfo, setDeviceInfo and setDeviceInfoFromC;
     * collected names go to the map chosen by DeviceInfo.getValueTypeByDeviceInfoName, pushed
     * values to the map matching the overload's parameter type.
     */
    private HashMap<String, DeviceInfo<String>>     mDeviceInfoStringMap;
    private HashMap<String, DeviceInfo<Long>>       mDeviceInfoLongMap;
    private HashMap<String, DeviceInfo<Boolean>>    mDeviceInfoBoolMap;

    /**
     * Names collected in one pass by collectAllDeviceInfoFromSystem, in insertion order;
     * isSynDeviceInfo also treats "All" and "AllSyn" as members of this group.
     */
    private List<String>                            mSynDeviceInfoNames;
    /**
     * Names whose value enters the maps only through setDeviceInfo or setDeviceInfoFromC; until
     * then the getters report COLLECTING for them.
     */
    private List<String>                            mAsynDeviceInfoNames;
    private Context                                 mContext;
    /**
     * Set by the first Initialize that gets a non-null context; later calls are ignored, so the
     * first context and uid stay for the life of the holder.
     */
    private boolean                                 mInitialized;
    /**
     * Becomes true only after every synchronous name was collected and the asynchronous lookups
     * were started; the getters return NO_START for synchronous names until then.
     */
    private boolean                                 mSynInfoCollectComplete;
    /**
     * Application uid passed to the traffic counters; stays -1 when the package lookup fails or
     * Initialize has not run.
     */
    private int                                     mUid;

    /**
     * Names that read as disabled unless a switch in mDeviceInfoSwitchesMap turns them on; starts
     * with android_adid and gains remote-config names at each full collection.
     */
    private List<String>                            mDisableByDefaultDeviceInfoList;
    /**
     * Per-name switches from updateDeviceInfoSwitches; an entry here wins over the
     * default-disabled list in isDeviceInfoCollectEnable, in both directions.
     */
    private Map<String, Boolean>                    mDeviceInfoSwitchesMap;

    /**
     * Names whose collected String value is marked ENCRYPTED; filled from remote config by
     * getEncryptDeviceInfoNameList.
     */
    private List<String>                            mEncryptDeviceInfoList;

    /**
     * Lazily computed emulator result; null means not checked yet or the last check threw.
     */
    private static Boolean isEmulator               = null;

    // key : deviceInfoName value : observer
    private MultiValueMap<IDeviceInfoObserver>      mDeviceInfoObserverMap;
    /**
     * Observers that stay registered after being notified; any observer not in this list is
     * removed from mDeviceInfoObserverMap after its first call. Membership is per observer, not
     * per name, so one sustainable registration makes the same observer sustainable for every name
     * it watches.
     */
    private List<IDeviceInfoObserver>               mSustainableObserverList;

    /**
     * Config key whose comma-separated value lists extra names to add to the default-disabled list
     * through addConfigNames.
     */
    private static final String                     REMOTE_DISABLE_COLLECT_DEVICE_INFO_NAME_KEY = "remote_disable_collect_device_info_name";   
    /**
     * Config key whose comma-separated value lists names to add to mEncryptDeviceInfoList.
     */
    private static final String                     REMOTE_ENCRYPT_COLLECT_DEVICE_INFO_NAME_KEY = "remote_encrypt_collect_device_info_name";
    private static final String                     REMOTE_DEVICE_INFO_ENCRYPT_KEY_KEY          = "remote_device_info_encrypt_key";
    private static final String                     REMOTE_DEVICE_INFO_ENCRYPT_OFFSET_KEY       = "remote_device_info_encrypt_offset";

    /**
     * Only builds empty structures and the fixed name lists; no system call happens here, because
     * the context only arrives later through Initialize.
     */
    private DeviceInfoHolder()
    {
        mDeviceInfoStringMap            = new HashMap<>();
        mDeviceInfoLongMap              = new HashMap<>();
        mDeviceInfoBoolMap              = new HashMap<>();
        mSynDeviceInfoNames             = new ArrayList<>();
        mAsynDeviceInfoNames            = new ArrayList<>();
        mContext                        = null;
        mInitialized                    = false;
        mSynInfoCollectComplete         = false;
        mUid                            = -1;

        mDisableByDefaultDeviceInfoList = new ArrayList<>();
        mDeviceInfoSwitchesMap          = new HashMap<>();
        mEncryptDeviceInfoList          = new ArrayList<>();
        
        mDeviceInfoObserverMap          = new MultiValueMap<>();
        mSustainableObserverList        = new ArrayList<>();

        // This order is the order in which collectAllDeviceInfoFromSystem collects the names.
        mSynDeviceInfoNames.add("app_version");
        mSynDeviceInfoNames.add("device_brand");
        mSynDeviceInfoNames.add("bundle_id");
        mSynDeviceInfoNames.add("cpu_core");
        mSynDeviceInfoNames.add("cpu_freq");
        mSynDeviceInfoNames.add("cpu_name");
        mSynDeviceInfoNames.add("device_model");
        mSynDeviceInfoNames.add("screen_height");
        mSynDeviceInfoNames.add("screen_width");
        mSynDeviceInfoNames.add("os_version");
        mSynDeviceInfoNames.add("ram_total");
        mSynDeviceInfoNames.add("rom_total");
        mSynDeviceInfoNames.add("lang_type");
        mSynDeviceInfoNames.add("battery_power");
        mSynDeviceInfoNames.add("battery_status");
        mSynDeviceInfoNames.add("battery_temp");
        mSynDeviceInfoNames.add("wifi_num");
        mSynDeviceInfoNames.add("wifi_rssi");
        mSynDeviceInfoNames.add("signal_level");
        mSynDeviceInfoNames.add("ram_avail");
        mSynDeviceInfoNames.add("rom_avail");
        mSynDeviceInfoNames.add("pss");
        mSynDeviceInfoNames.add("cpu_usage");
        mSynDeviceInfoNames.add("cpu_temp");
        mSynDeviceInfoNames.add("gpu_usage");
        mSynDeviceInfoNames.add("gpu_temp");
        mSynDeviceInfoNames.add("bytes_sent");
        mSynDeviceInfoNames.add("bytes_received");
        mSynDeviceInfoNames.add("gl_renderer");
        mSynDeviceInfoNames.add("gl_version");
        mSynDeviceInfoNames.add("gl_vendor");
        mSynDeviceInfoNames.add("gpu_name");

        // android_adid is both asynchronous and disabled by default, so reading or collecting it
        // returns DISABLED unless a switch enables it.
        mAsynDeviceInfoNames.add("android_adid");

        mDisableByDefaultDeviceInfoList.add("android_adid");
    }

    public static DeviceInfoHolder GetInstance()
    {
        return instance;
    }

    public void Initialize(Context context)
    {
        // Returning here leaves mInitialized false, so a later call with a valid context still
        // initialises the holder.
        if(context == null)
        {
            INTLLog.e("context is null. initialize failed!");
            return;
        }
        if(!mInitialized)
        {
            INTLLog.i("Initialize begin");
            mInitialized = true;
            mContext = context;
            PackageManager pm = mContext.getPackageManager();
            if (pm != null) 
            {
                try 
                {
                    // The uid feeds GetTotalSentBytes and GetTotalReceivedBytes; a missing package
                    // leaves it at -1, yet the holder still counts as initialised.
                    mUid = pm.getPackageInfo(mContext.getPackageName(), 0).applicationInfo.uid;
                }
                catch (PackageManager.NameNotFoundException e) 
                {
                    INTLLog.e("failed to get Uid");
                }
            }
            INTLLog.i("Initialize end");
        }
    }

    public void collectAllDeviceInfoFromSystem() 
    {
        // Before Initialize there is no context, so nothing is collected and no listener is
        // started.
        if (mContext == null)
        {
            return;
        }
        collectAllDeviceInfoFromSystem(mContext);
        // These listeners start only after the synchronous pass has finished and its observers
        // have been notified.
        NetworkStateReceiver.SaveNetworkType(mContext);
        BatteryStatusReceiver.startBatteryListener(mContext);
        MobileSignal.startMobileSignalListener(mContext);
    }

    /**
     * Returns the live map, not a copy; the lock covers only the return, so a caller that reads it
     * afterwards does so outside the holder's lock.
     */
    public synchronized HashMap<String, DeviceInfo<String>> getDeviceInfoStringMap()
    {
        return mDeviceInfoStringMap;
    }

    public synchronized HashMap<String, DeviceInfo<Long>> getDeviceInfoLongMap()
    {
        return mDeviceInfoLongMap;
    }    

    public synchronized HashMap<String, DeviceInfo<Boolean>> getDeviceInfoBoolMap()
    {
        return mDeviceInfoBoolMap;
    }

    public boolean isSynInfoCollectComplete()
    {
        return mSynInfoCollectComplete;
    }

    private void collectAllDeviceInfoFromSystem(final Context context)
    {
        INTLLog.i("start collectAllDeviceInfoFromSystem");

        // The remote lists must be merged before collecting, because collectSynDeviceInfo checks
        // isDeviceInfoNeedEncrypt for each value.
        getDisableDeviceInfoNameList();

        getEncryptDeviceInfoNameList();

        Iterator<String> names = mSynDeviceInfoNames.iterator();
        while (names.hasNext()) 
        {
            collectSynDeviceInfo(names.next());
        }

        Iterator<String> asynNames = mAsynDeviceInfoNames.iterator();
        while (asynNames.hasNext())
        {
            collectAsynDeviceInfo(asynNames.next());
        }

        // The flag is set before notifying, because getInnerDeviceInfoStatus, called during
        // notification, goes through getters that would otherwise answer NO_START.
        mSynInfoCollectComplete = true;
        notifySynDeviceInfoCollectComplete();
    }

    /**
     * 是否为模拟器
     */
    public static boolean isEmulatorWithoutContext() 
    {
        // Cached after the first successful check. If INTLSDK.getActivity() or the helper throws,
        // the field stays null, false is returned, and the next call tries again.
        if (isEmulator == null) 
        {
            try 
            {
                EmulatorHelper helper = EmulatorHelper.getSingleInstance();
                isEmulator = helper.isEmulator(INTLSDK.getActivity().getApplicationContext());
            } 
            catch (Exception e) 
            {
                INTLLog.e("context must not be null!" + e.getMessage());
            }
        }
        return isEmulator != null && isEmulator;
    }

    /**
     * Runs the collector for one name and caches the result unless the name is in
     * DeviceInfo.DISABLE_CACHED_DEVICE_INFO_NAMES. The returned entry is never null: a failed type
     * lookup, an unsupported type, a null collector result or any Throwable each end as
     * EXCEPTION_OCCUR with the type's placeholder value.
     */
    public synchronized DeviceInfo collectSynDeviceInfo(final String deviceInfoName)
    {
        INTLLog.d("collectSynDeviceInfo deviceInfoName : " + deviceInfoName);
        DeviceInfo deviceInfo = null;
        Class deviceInfoValueType = DeviceInfo.getValueTypeByDeviceInfoName(deviceInfoName);
        Object deviceInfoValue = null;
        HashMap deviceInfoMap = null;
        // The type lookup comes first because it decides both the placeholder value and the target
        // map; returning here skips caching.
        if (deviceInfoValueType == null)
        {
            INTLLog.e("deviceInfoValueType get fail");
            return new DeviceInfo(deviceInfoName, deviceInfoValue, DeviceInfoStatus.EXCEPTION_OCCUR);
        }
        else
        {
            if (deviceInfoValueType == String.class)
            {
                INTLLog.d("deviceInfoValue type is String");
                // The placeholder replaces a null collector value: empty string for String,
                // DEFAULT_UNKNOWN_LONG_VALUE for Long, false for Boolean.
                deviceInfoValue = "";
                deviceInfoMap = mDeviceInfoStringMap;
            }
            else if (deviceInfoValueType == Long.class)
            {
                INTLLog.d("deviceInfoValue type is Long");
                deviceInfoValue = Long.valueOf(DeviceInfo.DEFAULT_UNKNOWN_LONG_VALUE);
                deviceInfoMap = mDeviceInfoLongMap;
            }
            else if (deviceInfoValueType == Boolean.class)
            {
                INTLLog.d("deviceInfoValue type is Boolean");
                deviceInfoValue = Boolean.valueOf(false);
                deviceInfoMap = mDeviceInfoBoolMap;
            }
            else
            {
                INTLLog.e("unsupported deviceInfoValue type");
                return new DeviceInfo(deviceInfoName, deviceInfoValue, DeviceInfoStatus.EXCEPTION_OCCUR);
            }
        }

		try 
        {
            // A name whose type is known but which has no case here falls to default and is cached
            // with PARAM_ERROR.
            switch (deviceInfoName)
            {
                case "app_version":
                    deviceInfo = DeviceInfoCollect.getInstance().GetAppVersion(mContext);
                    break;

                case "device_brand":
                    deviceInfo = DeviceInfoCollect.getInstance().GetBrand();
                    break;

                case "bundle_id":
                    deviceInfo = DeviceInfoCollect.getInstance().GetBundleId(mContext);
                    break;

                case "cpu_core":
                    deviceInfo = DeviceInfoCollect.getInstance().GetCPUCores();
                    break;

                case "cpu_freq":
                    deviceInfo = DeviceInfoCollect.getInstance().GetCPUMaxFreqKHz();
                    break;

                case "cpu_name":
                    deviceInfo = DeviceInfoCollect.getInstance().GetCPUName();
                    break;

                case "device_model":
                    deviceInfo = DeviceInfoCollect.getInstance().GetModel();
                    break;

                case "screen_height":
                    deviceInfo = DeviceInfoCollect.getInstance().GetScreenHeight(mContext);
                    break;

                case "screen_width":
                    deviceInfo = DeviceInfoCollect.getInstance().GetScreenWidth(mContext);
                    break;

                case "os_version":
                    deviceInfo = DeviceInfoCollect.getInstance().GetSysVersion();
                    break;

                case "ram_total":
                    deviceInfo = DeviceInfoCollect.getInstance().GetTotalMemory(mContext);
                    break;

                case "rom_total": 
                    deviceInfo = DeviceInfoCollect.getInstance().GetTotalSpace();
                    break;

                case "lang_type":
                    deviceInfo = DeviceInfoCollect.getInstance().GetDeviceLanguage(); 
                    break;

                case "gpu_name":
                    deviceInfo = DeviceInfoCollect.getInstance().GetGpuName();
                    break;

                case "gl_renderer":
                    deviceInfo = DeviceInfoCollect.getInstance().GetGlRenderer(); 
                    break;

                case "gl_version":
                    deviceInfo = DeviceInfoCollect.getInstance().GetGlVersion(); 
                    break;

                case "gl_vendor":
                    deviceInfo = DeviceInfoCollect.getInstance().GetGlVendor(); 
                    break;
				
                case "battery_power":
                    deviceInfo = DeviceInfoCollect.getInstance().GetBatteryPower();
                    break;

                case "battery_status":
                    deviceInfo = DeviceInfoCollect.getInstance().GetBatteryState();
                    break;

                case "battery_temp":
                    deviceInfo = DeviceInfoCollect.getInstance().GetBatteryTemp(mContext);
                    break;	

                case "wifi_num":
                    deviceInfo = DeviceInfoCollect.getInstance().GetWifiNum(mContext);
                    break;

                case "wifi_rssi":
                    deviceInfo = DeviceInfoCollect.getInstance().GetWifiRssi(mContext);
                    break;	
                	
                case "signal_level":
                    deviceInfo = DeviceInfoCollect.getInstance().GetSignalLevel();
                    break;

                case "ram_avail":
                    deviceInfo = DeviceInfoCollect.getInstance().GetAvailableMemory(mContext);
                    break;

                case "rom_avail":
                    deviceInfo = DeviceInfoCollect.getInstance().GetAvailableSpace();
                    break;
                   
                case "pss":
                    deviceInfo = DeviceInfoCollect.getInstance().GetPSS(mContext);
                    break;
                	
                case "cpu_usage":
                    deviceInfo = DeviceInfoCollect.getInstance().GetCPUUsage();
                    break;
                	
                case "cpu_temp":
                    deviceInfo = DeviceInfoCollect.getInstance().GetCPUTemp();
                    break;
              	
                case "gpu_usage":
                    deviceInfo = DeviceInfoCollect.getInstance().GetGPUUsage();
                    break;
                	
                case "gpu_temp":
                    deviceInfo = DeviceInfoCollect.getInstance().GetGPUTemp();
                    break;

                // The traffic counters need the uid from Initialize; if the package lookup failed
                // they are called with -1.
                case "bytes_sent":
                    deviceInfo = DeviceInfoCollect.getInstance().GetTotalSentBytes(mUid);
                    break;

                case "bytes_received":
                    deviceInfo = DeviceInfoCollect.getInstance().GetTotalReceivedBytes(mUid);
                    break;

                default:
                    deviceInfo = new DeviceInfo(deviceInfoName, deviceInfoValue, DeviceInfoStatus.PARAM_ERROR);
                    break;
            }
            
            if (deviceInfo != null)
            {
                // The name is overwritten so the cache key and the entry's name always agree,
                // whatever the collector put in.
                deviceInfo.name = deviceInfoName;
                // Only String entries with a non-null value and status SUCCESS or DEFAULT are
                // marked; marking happens before the DEFAULT check below, so an encrypted value
                // keeps ENCRYPTED instead of turning into SUCCESS. Long and Boolean names in the
                // encrypt list keep their status.
                if (deviceInfoValueType == String.class && deviceInfo.value != null && 
                    (deviceInfo.status == DeviceInfoStatus.SUCCESS || deviceInfo.status == DeviceInfoStatus.DEFAULT ))
                {
              		if (isDeviceInfoNeedEncrypt(deviceInfoName))
                    	deviceInfo.status = DeviceInfoStatus.ENCRYPTED;
                }
                // status -1: the collector left the status unset, derive it from the value
                if(deviceInfo.status == DeviceInfoStatus.DEFAULT)
                {
                	// Example: a String collector returning null with DEFAULT is stored as the
                	// empty placeholder with EXCEPTION_OCCUR, while one returning "abc" with
                	// DEFAULT is stored as "abc" with SUCCESS.
                	if(deviceInfo.value == null)
                	{
                		deviceInfo.value = deviceInfoValue;
                		deviceInfo.status = DeviceInfoStatus.EXCEPTION_OCCUR;
                	}
                    else
                        deviceInfo.status = DeviceInfoStatus.SUCCESS;
                }
                else if(deviceInfo.value == null)
                    deviceInfo.value = deviceInfoValue;
            }
            else
            {
                INTLLog.e("get deviceInfo is null, deviceInfoName : " + deviceInfoName);
            }
		}
        catch (Throwable throwable)
        {
            INTLLog.e("GetDeviceInfo Catch Exception");
            INTLLog.i("Exception Track: " + throwable);
            // A throw still produces an entry, and it is cached below under the name, replacing
            // any earlier good value.
            deviceInfo = new DeviceInfo(deviceInfoName, deviceInfoValue, DeviceInfoStatus.EXCEPTION_OCCUR);
        }

        // deviceInfoMap is non-null here because each path that left it null has already returned.
        if (deviceInfo != null && !isDeviceInfoDisableCache(deviceInfoName))
        {        
            deviceInfoMap.put(deviceInfoName, deviceInfo);
        }
        
        // Only reached with null when the collector itself returned null; that case was not cached
        // above.
        if (deviceInfo == null)
        {
            deviceInfo = new DeviceInfo(deviceInfoName, deviceInfoValue, DeviceInfoStatus.EXCEPTION_OCCUR);
        }

        return deviceInfo;
    }

    /**
     * Starts the lookup and caches nothing itself; asynchronous values reach the maps only through
     * setDeviceInfo or setDeviceInfoFromC. Unknown names and throws are logged, not passed on.
     */
    public void collectAsynDeviceInfo(final String deviceInfoName)
    {
        INTLLog.d("collectAsynDeviceInfo deviceInfoName : " + deviceInfoName);
		try 
        {
            switch (deviceInfoName)
            {
                case "android_adid":
                    DeviceInfoCollect.getInstance().GetGoogleAdvertisingId(mContext);
                    break;	
                
                default:
                    INTLLog.e("asyn deviceInfoName is not support, deviceInfoName : " + deviceInfoName);
                    break;
            }
            
		}
        catch (Throwable throwable)
        {
            INTLLog.e("GetDeviceInfo Catch Exception");
            INTLLog.i("Exception Track: " + throwable);
        }
    }

    /**
     * A null argument leaves the current switches untouched, an empty string clears them all, and
     * otherwise the map is rebuilt from the JSON, keeping only keys that are known synchronous or
     * asynchronous names. Example: {"android_adid":true,"foo":false} leaves one switch,
     * android_adid=true, which overrides its default-disabled state.
     */
    public synchronized void updateDeviceInfoSwitches(final String encodeSwitchesJsonStr)
    {
        INTLLog.i("updateDeviceInfoSwitches : " + encodeSwitchesJsonStr);
        if (encodeSwitchesJsonStr == null)
        {
            return;
        }

        try 
        {
            // Clearing happens before parsing, so invalid JSON leaves no switches and a
            // non-boolean value keeps only the switches read before it.
            mDeviceInfoSwitchesMap.clear();
            if (encodeSwitchesJsonStr.isEmpty())
            {
                return;
            }
            
            JSONObject encodeSwitchesJson = new JSONObject(encodeSwitchesJsonStr);

            Iterator<String> asynNames = mAsynDeviceInfoNames.iterator();
            while (asynNames.hasNext())
            {
                String name = asynNames.next();
                
                if (encodeSwitchesJson.has(name))
                {
                    mDeviceInfoSwitchesMap.put(name, encodeSwitchesJson.getBoolean(name));
                }
            }

            Iterator<String> synNames = mSynDeviceInfoNames.iterator();
            while (synNames.hasNext())
            {
                String name = synNames.next();
                
                if (encodeSwitchesJson.has(name))
                {
                    mDeviceInfoSwitchesMap.put(name, encodeSwitchesJson.getBoolean(name));
                }
            }
        }
        catch (Exception e) 
        {
            INTLLog.e("updateDeviceInfoSwitches catch exception, message : " + e.getMessage());
        }   
    }

    /**
     * Keeps the entry but resets it to the type's placeholder with status DISABLED, so getters
     * later return that entry instead of a not-found result. Maps are checked String, then Long,
     * then Boolean, and only the first that holds the name changes; an unknown name changes
     * nothing.
     */
    public synchronized void clearDeviceInfo(String deviceInfoName)
    {
        INTLLog.i("clearDeviceInfo : " + deviceInfoName);
        
        if (mDeviceInfoStringMap != null && mDeviceInfoStringMap.containsKey(deviceInfoName))
        {
            DeviceInfo<String> clearDeviceInfo = mDeviceInfoStringMap.get(deviceInfoName);
            clearDeviceInfo.value = "";
            clearDeviceInfo.status = DeviceInfoStatus.DISABLED;
        }
        else if (mDeviceInfoLongMap != null && mDeviceInfoLongMap.containsKey(deviceInfoName))
        {
            DeviceInfo<Long> clearDeviceInfo = mDeviceInfoLongMap.get(deviceInfoName);
            clearDeviceInfo.value = DeviceInfo.DEFAULT_UNKNOWN_LONG_VALUE;
            clearDeviceInfo.status = DeviceInfoStatus.DISABLED;
        }
        else if (mDeviceInfoBoolMap != null && mDeviceInfoBoolMap.containsKey(deviceInfoName))
        {
            DeviceInfo<Boolean> clearDeviceInfo = mDeviceInfoBoolMap.get(deviceInfoName);
            clearDeviceInfo.value = false;
            clearDeviceInfo.status = DeviceInfoStatus.DISABLED;
        }
    }

    /**
     * Example: android_adid with no switch returns false through the default list, and true once
     * updateDeviceInfoSwitches sets it true; a switch set to false disables any name, even one not
     * on the list.
     */
    public boolean isDeviceInfoCollectEnable(String deviceInfoName)
    {
        if (mDeviceInfoSwitchesMap != null && mDeviceInfoSwitchesMap.containsKey(deviceInfoName))
        {
            return mDeviceInfoSwitchesMap.get(deviceInfoName).booleanValue();
        }
        
        if (mDisableByDefaultDeviceInfoList != null && mDisableByDefaultDeviceInfoList.contains(deviceInfoName))
        {
            return false;
        }

        return true;
    }

    /**
     * Exact membership test against the names merged from remote config; the list stays empty
     * until collectAllDeviceInfoFromSystem runs.
     */
    public boolean isDeviceInfoNeedEncrypt(String deviceInfoName)
    {
        if (mEncryptDeviceInfoList != null && mEncryptDeviceInfoList.contains(deviceInfoName))
        {
            return true;
        }

        return false;
    }

    //call on c
    public synchronized void setDeviceInfoFromC(String deviceInfoName, String deviceInfoValueStr, int status)
    {
        // Stores the value with whatever status the caller passes, skipping the enable and encrypt
        // checks used by collection, then wakes observers of the name while still holding the
        // lock.
        mDeviceInfoStringMap.put(deviceInfoName, new DeviceInfo(deviceInfoName, deviceInfoValueStr, status));
        notifyAsynDeviceInfoCollectComplete(deviceInfoName, status);
    }
    /**
     * Same store-and-notify sequence against the Long map; Java monitors are reentrant, so the
     * nested synchronized notify call does not block.
     */
    private synchronized void setDeviceInfoFromC(String deviceInfoName, long deviceInfoValueLong, int status)
    {
        mDeviceInfoLongMap.put(deviceInfoName, new DeviceInfo(deviceInfoName, Long.valueOf(deviceInfoValueLong), status));
        notifyAsynDeviceInfoCollectComplete(deviceInfoName, status);
    }
    /**
     * Same store-and-notify sequence against the Boolean map.
     */
    private synchronized void setDeviceInfoFromC(String deviceInfoName, boolean deviceInfoValueBool, int status)
    {
        mDeviceInfoBoolMap.put(deviceInfoName, new DeviceInfo(deviceInfoName, Boolean.valueOf(deviceInfoValueBool), status));
        notifyAsynDeviceInfoCollectComplete(deviceInfoName, status);
    }

    /**
     * Never returns null. Checks run in a fixed order: empty name gives PARAM_ERROR, a disabled
     * name DISABLED, collection not yet run NO_START, an uncached name a fresh reading or
     * EXCEPTION_OCCUR, and only then the cache. Example: a synchronous Long name asked for before
     * collectAllDeviceInfoFromSystem yields NO_START, and afterwards its cached entry.
     */
    public synchronized DeviceInfo<Long> getLongDeviceInfo(final String deviceInfoName)
    {
        INTLLog.d("getLongDeviceInfo deviceInfoName : " + deviceInfoName);
        DeviceInfo<Long> result = null;
        if(deviceInfoName == null || deviceInfoName.isEmpty())
        {
            INTLLog.e("deviceInfoName is empty");
            result = new DeviceInfo<Long>(deviceInfoName, Long.valueOf(DeviceInfo.DEFAULT_UNKNOWN_LONG_VALUE), DeviceInfoStatus.PARAM_ERROR);
            return result;
        }

        if (!isDeviceInfoCollectEnable(deviceInfoName))
        {
            result = new DeviceInfo<Long>(deviceInfoName, Long.valueOf(DeviceInfo.DEFAULT_UNKNOWN_LONG_VALUE), DeviceInfoStatus.DISABLED);
            return result;
        }

        // Synchronous names need the full collection to have run; asynchronous ones only need
        // Initialize, since their values arrive through the setters.
        if (isSynDeviceInfo(deviceInfoName))
        {
            if (!isSynInfoCollectComplete())
            {
                INTLLog.e("not start collect device info");
                result = new DeviceInfo<Long>(deviceInfoName, Long.valueOf(DeviceInfo.DEFAULT_UNKNOWN_LONG_VALUE), DeviceInfoStatus.NO_START);
                return result;
            }

            // Names excluded from caching must be read fresh; here only rom_avail has such a path,
            // and other uncached names get EXCEPTION_OCCUR.
            if (isDeviceInfoDisableCache(deviceInfoName))
            {
                switch (deviceInfoName)
                {
                    case "rom_avail":
                        // Gives a new reading on each call, and collectSynDeviceInfo does not
                        // store it, because the name is uncached.
                        return collectSynDeviceInfo(deviceInfoName);

                    default:
                        INTLLog.e("this deviceInfoName do not has collect method");
                        result = new DeviceInfo<Long>(Long.valueOf(DeviceInfo.DEFAULT_UNKNOWN_LONG_VALUE), DeviceInfoStatus.EXCEPTION_OCCUR);
                        return result;
                }
            }
        }
        else if (isAsynDeviceInfo(deviceInfoName))
        {
            if (!mInitialized)
            {
                INTLLog.e("not start collect device info");
                result = new DeviceInfo<Long>(deviceInfoName, Long.valueOf(DeviceInfo.DEFAULT_UNKNOWN_LONG_VALUE), DeviceInfoStatus.NO_START);
                return result;
            }
        }
        
        // Also reached for custom names, in neither list, whose entry exists only if setDeviceInfo
        // stored one.
        DeviceInfo<Long> deviceInfo = mDeviceInfoLongMap.get(deviceInfoName);
        if (deviceInfo == null)
        {
            // A missing asynchronous value has not arrived yet, hence COLLECTING; a missing name
            // of any other kind is reported as a bad name.
            if (isAsynDeviceInfo(deviceInfoName))
            {   
                INTLLog.d("asyn deviceinfo is collecting, deviceInfoName : " + deviceInfoName);
                result = new DeviceInfo<Long>(deviceInfoName, Long.valueOf(DeviceInfo.DEFAULT_UNKNOWN_LONG_VALUE), DeviceInfoStatus.COLLECTING);
            }
            else 
            {
                INTLLog.w("deviceInfo not found, deviceInfoName : " + deviceInfoName);
                result = new DeviceInfo<Long>(deviceInfoName, Long.valueOf(DeviceInfo.DEFAULT_UNKNOWN_LONG_VALUE), DeviceInfoStatus.PARAM_ERROR);
            }
            return result;
        }
        return deviceInfo;
    }

    /**
     * Same sequence as getLongDeviceInfo against the Boolean map with false as placeholder.
     */
    public synchronized DeviceInfo<Boolean> getBoolDeviceInfo(final String deviceInfoName)
    {
        INTLLog.d("getBoolDeviceInfo deviceInfoName : " + deviceInfoName);
        DeviceInfo<Boolean> result = null;
        if(deviceInfoName == null || deviceInfoName.isEmpty())
        {
            INTLLog.e("deviceInfoName is empty");
            result = new DeviceInfo<Boolean>(deviceInfoName, Boolean.valueOf(false), DeviceInfoStatus.PARAM_ERROR);
            return result;
        }
        
        if (!isDeviceInfoCollectEnable(deviceInfoName))
        {
            result = new DeviceInfo<Boolean>(deviceInfoName, Boolean.valueOf(false), DeviceInfoStatus.DISABLED);
            return result;
        }

        if (isSynDeviceInfo(deviceInfoName))
        {
            if (!isSynInfoCollectComplete())
            {
                INTLLog.e("not start collect device info");
                result = new DeviceInfo<Boolean>(deviceInfoName, Boolean.valueOf(false), DeviceInfoStatus.NO_START);
                return result;
            }

            if (isDeviceInfoDisableCache(deviceInfoName))
            {
                // The switch has only a default, so every uncached name asked for here ends in
                // EXCEPTION_OCCUR.
                switch (deviceInfoName)
                {
                    default:
                        INTLLog.e("this deviceInfoName do not has collect method");
                        result = new DeviceInfo<Boolean>(Boolean.valueOf(false), DeviceInfoStatus.EXCEPTION_OCCUR);
                        return result;
                }
            }
        }
        else if (isAsynDeviceInfo(deviceInfoName))
        {
            if (!mInitialized)
            {
                INTLLog.e("not start collect device info");
                result = new DeviceInfo<Boolean>(deviceInfoName, Boolean.valueOf(false), DeviceInfoStatus.NO_START);
                return result;
            }
        }

        DeviceInfo<Boolean> deviceInfo = mDeviceInfoBoolMap.get(deviceInfoName);
        if (deviceInfo == null)
        {
            if (isAsynDeviceInfo(deviceInfoName))
            {   
                INTLLog.d("asyn deviceinfo is collecting, deviceInfoName : " + deviceInfoName);
                result = new DeviceInfo<Boolean>(deviceInfoName, Boolean.valueOf(false), DeviceInfoStatus.COLLECTING);
            }
            else 
            {
                INTLLog.w("deviceInfo not found, deviceInfoName : " + deviceInfoName);
                result = new DeviceInfo<Boolean>(deviceInfoName, Boolean.valueOf(false), DeviceInfoStatus.PARAM_ERROR);
            }
            return result;
        }

        return deviceInfo;
    }

    /**
     * Same sequence as getLongDeviceInfo against the String map, plus the "All" and "AllSyn"
     * aggregates, which getAllDeviceInfo answers once collection is complete.
     */
    public synchronized DeviceInfo<String> getStringDeviceInfo(final String deviceInfoName)
    {
        INTLLog.d("getStringDeviceInfo deviceInfoName : " + deviceInfoName);
        DeviceInfo<String> result = null;
        if(deviceInfoName == null || deviceInfoName.isEmpty())
        {
            INTLLog.e("deviceInfoName is empty");
            result = new DeviceInfo<String>(deviceInfoName, "", DeviceInfoStatus.PARAM_ERROR);
            return result;
        }

        if (!isDeviceInfoCollectEnable(deviceInfoName))
        {
            result = new DeviceInfo<String>(deviceInfoName, "", DeviceInfoStatus.DISABLED);
            return result;
        }

        if (isSynDeviceInfo(deviceInfoName))
        {
            if (!isSynInfoCollectComplete())
            {
                INTLLog.e("not start collect device info, " + deviceInfoName);
                result = new DeviceInfo<String>(deviceInfoName, "", DeviceInfoStatus.NO_START);
                return result;
            }

            // This test comes after the enable and collection checks, so a switch can disable All,
            // and asking for it before collection yields NO_START.
            if ("All".equals(deviceInfoName) || "AllSyn".equals(deviceInfoName))
            {
                INTLLog.i("get all deviceInfo");
                return getAllDeviceInfo(deviceInfoName);
            }

            if (isDeviceInfoDisableCache(deviceInfoName))
            {
                INTLLog.i("deviceInfoName [ " + deviceInfoName + " ] disable cache");
                
                switch (deviceInfoName)
                {
                    default:
                        INTLLog.e("this deviceInfoName do not has collect method");
                        result = new DeviceInfo<String>("", DeviceInfoStatus.EXCEPTION_OCCUR);
                        return result;
                }
            }
        }
        else if (isAsynDeviceInfo(deviceInfoName))
        {
            if (!mInitialized)
            {
                INTLLog.e("not start collect device info");
                result = new DeviceInfo<String>(deviceInfoName, "", DeviceInfoStatus.NO_START);
                return result;
            }
        }

        DeviceInfo<String> deviceInfo = mDeviceInfoStringMap.get(deviceInfoName);
        if (deviceInfo == null)
        {
            if (isAsynDeviceInfo(deviceInfoName))
            {   
                INTLLog.d("asyn deviceinfo is collecting, deviceInfoName : " + deviceInfoName);
                result = new DeviceInfo<String>(deviceInfoName, "", DeviceInfoStatus.COLLECTING);
            }
            else
            {
                INTLLog.w("deviceInfo not found, deviceInfoName : " + deviceInfoName);
                result = new DeviceInfo<String>(deviceInfoName, "", DeviceInfoStatus.PARAM_ERROR);
            }
            return result;
        }

        return deviceInfo;
    }

    /**
     * Serialises every cached entry of all three maps, then freshly collects each uncached name,
     * into one JSON array of objects with name, value and status, returned as the String value
     * with SUCCESS. Entries within a map follow HashMap iteration order, which is not stable. Both
     * "All" and "AllSyn" give the same content; the argument only names the result.
     */
    private synchronized DeviceInfo<String> getAllDeviceInfo(final String deviceInfoName)
    {
        DeviceInfo<String> result = null;
        try 
        {
            JSONArray deviceInfosArr = new JSONArray();
            Iterator stringIterator = mDeviceInfoStringMap.entrySet().iterator();
            while (stringIterator.hasNext())
            {
                Map.Entry entry = (Map.Entry)stringIterator.next();
                // Each entry has its own try, so one value that JSONObject rejects skips only that
                // entry.
                try 
                {
                    JSONObject deviceInfoJsonObj = new JSONObject();
                    deviceInfoJsonObj.put("name", ((DeviceInfo<String>)entry.getValue()).name);
                    deviceInfoJsonObj.put("value", ((DeviceInfo<String>)entry.getValue()).value);
                    deviceInfoJsonObj.put("status", ((DeviceInfo<String>)entry.getValue()).status);
                    deviceInfosArr.put(deviceInfoJsonObj);
                } 
                catch (JSONException e)
                {
                    INTLLog.e("getStringDeviceInfo JSONException");
                    INTLLog.i("Exception track : " + e);
                }
            }

            Iterator longIterator = mDeviceInfoLongMap.entrySet().iterator();
            while (longIterator.hasNext())
            {
                Map.Entry entry = (Map.Entry)longIterator.next();
                try 
                {
                    JSONObject deviceInfoJsonObj = new JSONObject();
                    deviceInfoJsonObj.put("name", ((DeviceInfo<Long>)entry.getValue()).name);
                    deviceInfoJsonObj.put("value", ((DeviceInfo<Long>)entry.getValue()).value);
                    deviceInfoJsonObj.put("status", ((DeviceInfo<Long>)entry.getValue()).status);
                    deviceInfosArr.put(deviceInfoJsonObj);
                } 
                catch (JSONException e)
                {
                    INTLLog.e("getStringDeviceInfo JSONException");
                    INTLLog.i("Exception track : " + e);
                }
            }

            Iterator boolIterator = mDeviceInfoBoolMap.entrySet().iterator();
            while (boolIterator.hasNext())
            {
                Map.Entry entry = (Map.Entry)boolIterator.next();
                try 
                {
                    JSONObject deviceInfoJsonObj = new JSONObject();
                    deviceInfoJsonObj.put("name", ((DeviceInfo<Boolean>)entry.getValue()).name);
                    deviceInfoJsonObj.put("value", ((DeviceInfo<Boolean>)entry.getValue()).value);
                    deviceInfoJsonObj.put("status", ((DeviceInfo<Boolean>)entry.getValue()).status);
                    deviceInfosArr.put(deviceInfoJsonObj);
                } 
                catch (JSONException e)
                {
                    INTLLog.e("getStringDeviceInfo JSONException");
                    INTLLog.i("Exception track : " + e);
                }
            }

            DeviceInfo cacheDeviceInfo;
            
            // These names are read on each call rather than from a map; collectSynDeviceInfo
            // returns a non-null entry for each and does not cache it.
            for (String disableName : DeviceInfo.DISABLE_CACHED_DEVICE_INFO_NAMES)
            {
                cacheDeviceInfo = collectSynDeviceInfo(disableName);
                try 
                {
                    JSONObject deviceInfoJsonObj = new JSONObject();
                    deviceInfoJsonObj.put("name", cacheDeviceInfo.name);
                    deviceInfoJsonObj.put("value", cacheDeviceInfo.value);
                    deviceInfoJsonObj.put("status", cacheDeviceInfo.status);
                    deviceInfosArr.put(deviceInfoJsonObj);
                } 
                catch (JSONException e)
                {
                    INTLLog.e("getStringDeviceInfo JSONException");
                    INTLLog.i("Exception track : " + e);
                }
            }

            // An array with no entries, nothing cached and nothing collected, counts as a failure.
            if (deviceInfosArr.length() > 0)
            {
                result = new DeviceInfo<String>(deviceInfoName, deviceInfosArr.toString(), DeviceInfoStatus.SUCCESS);
            }
            else
            {
                INTLLog.e("deviceInfosArr is empty");
                result = new DeviceInfo<String>(deviceInfoName, "", DeviceInfoStatus.EXCEPTION_OCCUR);
            }
            return result;
        }
        catch (Exception e)
        {
            INTLLog.e("getStringDeviceInfo Exception");
            INTLLog.i("Exception track : " + e);
            result = new DeviceInfo<String>(deviceInfoName, "", DeviceInfoStatus.EXCEPTION_OCCUR);
            return result;
        }
    }

    /**
     * The native side is updated first, and the Java cache is written only if that call returns
     * normally. Then observers registered for the name are notified with status 0. A Throwable
     * skips both later steps and returns 100.
     */
    public int setDeviceInfo(String deviceInfoName, long deviceInfoValue)
    {
        int result = DeviceInfoStatus.SUCCESS;
        if(deviceInfoName == null || deviceInfoName.isEmpty())
        {
            INTLLog.e("deviceInfoName is empty");
            return DeviceInfoStatus.PARAM_ERROR;
        }
        try
        {
            SetNewLongDeviceInfo(deviceInfoName, deviceInfoValue, result);
            // Only the map write takes the lock; the native call runs outside it, so another
            // thread can read the old Java value until this put.
            synchronized (this)
            {
                mDeviceInfoLongMap.put(deviceInfoName, new DeviceInfo(deviceInfoName, Long.valueOf(deviceInfoValue), result));
            }
            notifyAsynDeviceInfoCollectComplete(deviceInfoName, result);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            result = DeviceInfoStatus.EXCEPTION_OCCUR;
        }
        return result;
    }

    /**
     * Same order as the Long overload, native first, then cache, then notify, but an empty value
     * is rejected with PARAM_ERROR as well as an empty name. The value is stored as given, with no
     * encrypt marking, and for a synchronous name it is overwritten at the next full collection.
     */
    public int setDeviceInfo(String deviceInfoName, String deviceInfoValue)
    {
        int result = DeviceInfoStatus.SUCCESS;
        if(deviceInfoName == null|| deviceInfoName.isEmpty() || deviceInfoValue == null || deviceInfoValue.isEmpty())
        {
            INTLLog.e("deviceInfoName or deviceInfoValue is empty");
            return DeviceInfoStatus.PARAM_ERROR;
        }
        try
        {
            SetNewStringDeviceInfo(deviceInfoName, deviceInfoValue, result);
            synchronized (this)
            {
                mDeviceInfoStringMap.put(deviceInfoName, new DeviceInfo(deviceInfoName, deviceInfoValue, result));
            }
            notifyAsynDeviceInfoCollectComplete(deviceInfoName, result);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            result = DeviceInfoStatus.EXCEPTION_OCCUR;
        }
        return result;
    }
    
    /**
     * Boolean counterpart; false is an accepted value, so only the name is checked.
     */
    public int setDeviceInfo(String deviceInfoName, boolean deviceInfoValue)
    {
        int result = DeviceInfoStatus.SUCCESS;
        if(deviceInfoName == null || deviceInfoName.isEmpty())
        {
            INTLLog.e("deviceInfoName is empty");
            return DeviceInfoStatus.PARAM_ERROR;
        }
        try
        {
            SetNewBoolDeviceInfo(deviceInfoName, deviceInfoValue, result);
            synchronized (this)
            {
                mDeviceInfoBoolMap.put(deviceInfoName, new DeviceInfo(deviceInfoName, Boolean.valueOf(deviceInfoValue), result));
            }
            notifyAsynDeviceInfoCollectComplete(deviceInfoName, result);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            result = DeviceInfoStatus.EXCEPTION_OCCUR;
        }
        return result;
    }

    /**
     * Implemented in native code; if no native method is bound the call throws
     * UnsatisfiedLinkError, which the setDeviceInfo overloads catch as a Throwable and return as
     * EXCEPTION_OCCUR.
     */
    public native void SetNewStringDeviceInfo(String key, String value, int status);
    public native void SetNewLongDeviceInfo(String key, long value, int status);
    public native void SetNewBoolDeviceInfo(String key, boolean value, int status);

    /**
     * Linear exact-match scan of DeviceInfo.DISABLE_CACHED_DEVICE_INFO_NAMES; a null name matches
     * nothing.
     */
    private boolean isDeviceInfoDisableCache(String deviceInfoName)
    {
        for (String disableName : DeviceInfo.DISABLE_CACHED_DEVICE_INFO_NAMES)
        {
            if (disableName.equals(deviceInfoName))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * One-shot registration: if the value for the name is already settled the observer is called
     * at once and not stored; otherwise it is stored and removed after its first notification.
     * Example: registering for android_adid before collection stores it, and a later setDeviceInfo
     * on that name calls it once with SUCCESS and drops it.
     */
    public synchronized void addDeviceInfoObserver(IDeviceInfoObserver deviceInfoObserver, String deviceInfoName)
    {
        if(deviceInfoName == null || deviceInfoName.isEmpty())
        {
            INTLLog.e("deviceInfoName is empty");
            // Bad names are answered at once with PARAM_ERROR instead of being stored.
            deviceInfoObserver.onDeviceInfoNotify(DeviceInfoStatus.PARAM_ERROR);
            return;
        }

        INTLLog.i("AddDeviceInfoObserver deviceInfoName : " + deviceInfoName);

        if (isSynDeviceInfo(deviceInfoName))
        {
            if (isSynInfoCollectComplete())
            {
                INTLLog.i("now syn info already collect complete");
                // The aggregates have no single status of their own, so SUCCESS is reported once
                // collection is done.
                if (!"All".equals(deviceInfoName) && !"AllSyn".equals(deviceInfoName))
                {
                    deviceInfoObserver.onDeviceInfoNotify(getInnerDeviceInfoStatus(deviceInfoName));
                }
                else
                {
                    deviceInfoObserver.onDeviceInfoNotify(DeviceInfoStatus.SUCCESS);
                }
            }
            else
            {
                INTLLog.i("syn info observer insert success");
                mDeviceInfoObserverMap.put(deviceInfoName, deviceInfoObserver);
            }
        }
        else if (isAsynDeviceInfo(deviceInfoName))
        {
            if (isSynInfoCollectComplete())
            {
                // The getter applies the enable switch, so a disabled name is answered with
                // DISABLED at once; only unknown or not-yet-arrived results lead to storing the
                // observer.
                int status = getInnerDeviceInfoStatus(deviceInfoName);
                if (status != DeviceInfoStatus.PARAM_ERROR && status != DeviceInfoStatus.COLLECTING)
                {
                    INTLLog.i("asyn info already collcet complete, deviceInfoName : " + deviceInfoName);
                    deviceInfoObserver.onDeviceInfoNotify(status);
                }
                else
                {
                    INTLLog.i("asyn info observer insert success");
                    mDeviceInfoObserverMap.put(deviceInfoName, deviceInfoObserver);
                }
            }
            else
            {
                INTLLog.i("asyn info observer insert success");
                mDeviceInfoObserverMap.put(deviceInfoName, deviceInfoObserver);
            }
        }
        else
        {
            // Names in neither list are custom: getDeviceInfoStatus searches all three maps, and
            // PARAM_ERROR there means nothing is stored yet, so the observer waits for a
            // setDeviceInfo call on that name.
            int status = getDeviceInfoStatus(deviceInfoName);

            if (status == DeviceInfoStatus.PARAM_ERROR)
            {
                INTLLog.i("custom info observer insert success");
                mDeviceInfoObserverMap.put(deviceInfoName, deviceInfoObserver);
            }
            else
            {
                INTLLog.i("custom info already collcet complete, deviceInfoName : " + deviceInfoName);
                deviceInfoObserver.onDeviceInfoNotify(status);
            }
        }
    }

    /**
     * Like addDeviceInfoObserver, but stored observers also join mSustainableObserverList and keep
     * receiving later notifications. notifyInstantly decides whether a current status is sent on
     * registration; for a synchronous name already collected with notifyInstantly false, the
     * observer is stored instead of called.
     */
    public synchronized void addSustainableDeviceInfoObserver(IDeviceInfoObserver deviceInfoObserver, String deviceInfoName, boolean notifyInstantly)
    {
        if(deviceInfoName == null || deviceInfoName.isEmpty())
        {
            INTLLog.e("deviceInfoName is empty");
            deviceInfoObserver.onDeviceInfoNotify(DeviceInfoStatus.PARAM_ERROR);
            return;
        }

        INTLLog.i("AddDeviceInfoObserver deviceInfoName : " + deviceInfoName);

        if (isSynDeviceInfo(deviceInfoName))
        {
            if (isSynInfoCollectComplete() && notifyInstantly)
            {
                INTLLog.i("now syn info already collect complete");
                if (!"All".equals(deviceInfoName) && !"AllSyn".equals(deviceInfoName))
                {
                    deviceInfoObserver.onDeviceInfoNotify(getInnerDeviceInfoStatus(deviceInfoName));
                }
                else
                {
                    deviceInfoObserver.onDeviceInfoNotify(DeviceInfoStatus.SUCCESS);
                }
            }
            else
            {
                INTLLog.i("syn info observer insert success");
                mDeviceInfoObserverMap.put(deviceInfoName, deviceInfoObserver);
                if (!mSustainableObserverList.contains(deviceInfoObserver))
                {
                    mSustainableObserverList.add(deviceInfoObserver);
                }
            }
        }
        else if (isAsynDeviceInfo(deviceInfoName))
        {
            if (isSynInfoCollectComplete())
            {
                int status = getInnerDeviceInfoStatus(deviceInfoName);
                if (status != DeviceInfoStatus.PARAM_ERROR && status != DeviceInfoStatus.COLLECTING)
                {
                    // An asynchronous value already present with notifyInstantly false is neither
                    // reported nor stored, so the observer hears nothing for this name.
                    if (notifyInstantly)
                    {
                        INTLLog.i("asyn info already collcet complete, deviceInfoName : " + deviceInfoName);
                        deviceInfoObserver.onDeviceInfoNotify(status);
                    }
                }
                else
                {
                    INTLLog.i("asyn info observer insert success");
                    mDeviceInfoObserverMap.put(deviceInfoName, deviceInfoObserver);
                    if (!mSustainableObserverList.contains(deviceInfoObserver))
                    {
                        mSustainableObserverList.add(deviceInfoObserver);
                    }
                }
            }
            else
            {
                INTLLog.i("asyn info observer insert success");
                mDeviceInfoObserverMap.put(deviceInfoName, deviceInfoObserver);
                if (!mSustainableObserverList.contains(deviceInfoObserver))
                {
                    mSustainableObserverList.add(deviceInfoObserver);
                }
            }
        }
        else
        {
            // Custom names are always stored here, even when a value already exists, unlike the
            // one-shot path.
            INTLLog.i("custom info observer insert success");
            mDeviceInfoObserverMap.put(deviceInfoName, deviceInfoObserver);
            if (!mSustainableObserverList.contains(deviceInfoObserver))
            {
                mSustainableObserverList.add(deviceInfoObserver);
            }
            if (notifyInstantly)
            {
                int status = getDeviceInfoStatus(deviceInfoName);
                INTLLog.i("custom info already collcet complete, deviceInfoName : " + deviceInfoName);
                deviceInfoObserver.onDeviceInfoNotify(status);
            }
        }
    }

    public synchronized void removeDeviceInfoObserver(IDeviceInfoObserver deviceInfoObserver, String deviceInfoName)
    {
        INTLLog.i("removed observer, deviceInfoName : " + deviceInfoName);
        // Also dropping the observer from the sustainable list below means any other names it
        // still watches treat it as one-shot from then on.
        mDeviceInfoObserverMap.remove(deviceInfoName, deviceInfoObserver);
        if (mSustainableObserverList.contains(deviceInfoObserver))
        {
            mSustainableObserverList.remove(deviceInfoObserver);
        }
    }

    /**
     * Despite its name, setDeviceInfo calls this for any name, synchronous, asynchronous or
     * custom. It iterates over a copy because removeDeviceInfoObserver changes the underlying list
     * while the loop runs.
     */
    public synchronized void notifyAsynDeviceInfoCollectComplete(String deviceInfoName, int deviceInfoStatus)
    {
        INTLLog.i("start NotifyAsynDeviceInfoCollectComplete deviceInfoName : " + deviceInfoName + ", status : " + deviceInfoStatus);
        if (mDeviceInfoObserverMap != null)
        {
            INTLLog.i("notify asyn device info");
            List<IDeviceInfoObserver> deviceInfoObservers = mDeviceInfoObserverMap.get(deviceInfoName);

            if (deviceInfoObservers != null && !deviceInfoObservers.isEmpty())
            {
                ArrayList deviceInfoObserversTemp = new ArrayList(deviceInfoObservers);
                Iterator it = deviceInfoObserversTemp.iterator();
                while (it.hasNext())
                {
                    IDeviceInfoObserver deviceInfoObserver = (IDeviceInfoObserver) it.next();
                    deviceInfoObserver.onDeviceInfoNotify(deviceInfoStatus);

                    // One-shot observers are removed right after their call; anything an observer
                    // registers or removes inside its callback affects the live list, not the
                    // copy.
                    if (!mSustainableObserverList.contains(deviceInfoObserver))
                    {
                        removeDeviceInfoObserver(deviceInfoObserver, deviceInfoName);
                    }
                }
            }
        }
        else
        {
            INTLLog.i("no deviceInfo observer to notify");
        }
    }

    /**
     * Called once per full collection, after mSynInfoCollectComplete is set. The first pass calls
     * every observer stored under a synchronous name with its current status and records the name;
     * the second pass removes the one-shot ones, done separately so the map is not changed while
     * its entry set is being iterated.
     */
    public synchronized void notifySynDeviceInfoCollectComplete()
    {
        INTLLog.i("NotifySynDeviceInfoCollectComplete");
        if (mDeviceInfoObserverMap != null)
        {
            INTLLog.i("notify syn device info");
            Iterator deviceInfoObserverEntry = mDeviceInfoObserverMap.entrySet().iterator();
            List deviceInfoNameList = new ArrayList();
            while (deviceInfoObserverEntry.hasNext())
            {
                Map.Entry entry = (Map.Entry)deviceInfoObserverEntry.next();
                String deviceInfoName = (String) entry.getKey();

                if (isSynDeviceInfo(deviceInfoName))
                {
                    List<IDeviceInfoObserver> deviceInfoObservers = (List)entry.getValue();
                    Iterator it = deviceInfoObservers.iterator();
                    while (it.hasNext())
                    {
                        IDeviceInfoObserver deviceInfoObserver = (IDeviceInfoObserver) it.next();
                        if (!deviceInfoName.equals("All") && !deviceInfoName.equals("AllSyn"))
                        {
                            // The status comes from the typed getter, so a name disabled by a
                            // switch is reported as DISABLED.
                            deviceInfoObserver.onDeviceInfoNotify(getInnerDeviceInfoStatus(deviceInfoName));
                        }
                        else
                        {
                            deviceInfoObserver.onDeviceInfoNotify(DeviceInfoStatus.SUCCESS);
                        }
                    }

                    if (!deviceInfoNameList.contains(deviceInfoName))
                    {
                        deviceInfoNameList.add(deviceInfoName);
                    }
                }
            }

            Iterator deviceInfoNameListIt = deviceInfoNameList.iterator();
            while (deviceInfoNameListIt.hasNext())
            {
                String deviceInfoName = (String) deviceInfoNameListIt.next();
                // Copied again, because remove changes the list being walked.
                List<IDeviceInfoObserver> deviceInfoObservers = new ArrayList<IDeviceInfoObserver>(mDeviceInfoObserverMap.get(deviceInfoName));
                Iterator it = deviceInfoObservers.iterator();
                while (it.hasNext())
                {
                    IDeviceInfoObserver deviceInfoObserver = (IDeviceInfoObserver) it.next();
                    if (!mSustainableObserverList.contains(deviceInfoObserver))
                    {
                        mDeviceInfoObserverMap.remove(deviceInfoName, deviceInfoObserver);
                    }
                }
            }
        }
        else
        {
            INTLLog.i("no deviceInfo observer to notify");
        }
    }

    public boolean isSynDeviceInfo(String deviceInfoName)
    {
        // All and AllSyn count as synchronous so the getters and observer paths wait for the full
        // collection before answering them.
        if ("AllSyn".equals(deviceInfoName) || "All".equals(deviceInfoName))
            return true;
        return mSynDeviceInfoNames.contains(deviceInfoName);
    }

    public boolean isAsynDeviceInfo(String deviceInfoName)
    {
        return mAsynDeviceInfoNames.contains(deviceInfoName);
    }

    /**
     * Routes to the getter of the name's declared type; a name with no declared type gives
     * PARAM_ERROR, which makes addDeviceInfoObserver store an asynchronous observer instead of
     * calling it.
     */
    private int getInnerDeviceInfoStatus(String deviceInfoName)
    {
        if (DeviceInfo.getValueTypeByDeviceInfoName(deviceInfoName) == String.class)
        {
            return getStringDeviceInfo(deviceInfoName).status;
        }
        else if (DeviceInfo.getValueTypeByDeviceInfoName(deviceInfoName) == Long.class)
        {
            return getLongDeviceInfo(deviceInfoName).status;
        }
        else if (DeviceInfo.getValueTypeByDeviceInfoName(deviceInfoName) == Boolean.class)
        {
            return getBoolDeviceInfo(deviceInfoName).status;
        }
        else
        {
            INTLLog.e("device info type error");
            return DeviceInfoStatus.PARAM_ERROR;
        }
    }

    /**
     * Tries String, then Long, then Boolean, and the first status other than PARAM_ERROR wins,
     * which finds the map a custom value was pushed into. Example: after setDeviceInfo("level",
     * 3L) the String lookup gives PARAM_ERROR and the Long lookup gives SUCCESS.
     */
    private int getDeviceInfoStatus(String deviceInfoName)
    {
        int stringStatus = getStringDeviceInfo(deviceInfoName).status;
        if (stringStatus != DeviceInfoStatus.PARAM_ERROR)
        {
            return stringStatus;
        }
        else
        {
            int longStatus = getLongDeviceInfo(deviceInfoName).status;
            if (longStatus != DeviceInfoStatus.PARAM_ERROR)
            {
                return longStatus;
            }
            else
            {
                int boolStatus = getBoolDeviceInfo(deviceInfoName).status;
                if (boolStatus != DeviceInfoStatus.PARAM_ERROR)
                {
                    return boolStatus;
                }
                else
                {
                    return DeviceInfoStatus.PARAM_ERROR;
                }
            }
        }
    }

    private void getDisableDeviceInfoNameList()
    {
        // Appends only, so a name once added stays disabled by default for the life of this
        // holder, even if later config drops it.
        addConfigNames(REMOTE_DISABLE_COLLECT_DEVICE_INFO_NAME_KEY, mDisableByDefaultDeviceInfoList);
    }

    private void getEncryptDeviceInfoNameList() 
    {
        // Also appends only, so the encrypt list keeps every name seen in earlier collections.
        addConfigNames(REMOTE_ENCRYPT_COLLECT_DEVICE_INFO_NAME_KEY, mEncryptDeviceInfoList);
    }

    /**
     * Adds each name of the comma-separated INTL config value to the list.
     */
    private void addConfigNames(String configKey, List<String> names)
    {
        // Example: a value of "a, b,,a" adds a and b once each, trimming spaces and skipping the
        // blank piece and the repeat.
        for (String name : INTLConfig.getConfig(configKey, "").split(","))
        {
            name = name.trim();
            if (!name.isEmpty() && !names.contains(name))
            {
                names.add(name);
            }
        }
    }
}
