/*
 * Wraps a scan-profile interface and a restriction-policy interface behind one client class, both
 * reached through the "MeSdkService" system binder. checkServiceAlive rebinds the root service
 * when its binder is null or dead, and it requests both sub-interfaces again on every call. Each
 * public method calls it first, so each one sees a fresh or restarted service. Int-returning
 * profile methods report SERVICE_NOT_FOUND when no scan interface is available and otherwise pass
 * the service's code through. The parameter, symbology and ADF methods call the scan interface and
 * replace a RemoteException with null, false, -1 or an empty string, except where noted. Profiles
 * are addressed by name in the management calls and by integer ID in the parameter and ADF calls.
 */
package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.quariza.sdk.bean.ADFCriteria;
import com.quariza.sdk.bean.ADFCriteriaSymbology;
import com.quariza.sdk.bean.ADFOperateType;
import com.quariza.sdk.bean.ADFRules;

import java.util.List;

public class MeWedgeManager {

    /**
     * Result codes that mirror the service's int replies. Of these, this class itself produces
     * only SERVICE_NOT_FOUND; the others arrive through the pass-through return values.
     */
    public static int PROFILE_NOT_FOUND = 0;
    public static int PROFILE_ALREADY_EXIST = 1;
    public static int PROFILE_NAME_EMPTY = 4 ;
    public static int OLD_PROFILE_NOT_FOUND = 5 ;
    public static int ACTION_FAILED = 6 ; //辅助操作失败
    public static int ACTION_SUCCESS = 7 ; //辅助操作成功
    public static int FILE_NOT_FOUND = 9 ; //文件没有找到
    public static int PROFILE_LISTENER_EMPTY = 8 ;//监听为空
    public  static  int SERVICE_NOT_FOUND = 10 ;//服务没有找到
    /**
     * Both sub-interfaces are assigned only when the service returns a non-null binder, so a
     * failed lookup keeps the earlier interface.
     */
    private IScanManager mIScanManager;
    private IProfileManager mIProfileManager;

    private IBinder mIProfileBinder;
    private IRestrictionPolicy mRestrictionPolicy;
    private String TAG = "MeWedgeManager";

    public MeWedgeManager() {
        // Binds eagerly; failures only log, and each later call retries.
        checkServiceAlive();
    }

    private void checkServiceAlive() {
        if (mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if (mIProfileBinder == null) {
                Log.e(TAG, "DisplayManager mIProfileManager is null");
                return;
            }
            mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
            if (mIProfileManager == null) {
                Log.e(TAG, "DisplayManager IProfileManager is null");
                return;
            }
        }
        // The two sub-interface lookups sit in separate try blocks, so a failure fetching the
        // restriction binder does not stop the scan binder from being fetched.
        try {
            IBinder binder = mIProfileManager.getRestrictionIBinder();
            if (binder != null) {
                mRestrictionPolicy = IRestrictionPolicy.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RestrictionPolicy::init", e);
        }

        try {
            IBinder binder = mIProfileManager.getScanManagerIBinder();
            if (binder != null) {
                mIScanManager = IScanManager.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "IApplicationPolicy::init", e);
        }

    }

    /****************************************************************************
     *                           Profile Management                             *
     ****************************************************************************/

    /**
     * @param name -- New Profile Name
     * @return SERVICE_NOT_FOUND if the scan service is missing
     */
    public int createProfile(String name) throws RemoteException{
        // With no scan interface, createProfile("A") returns 10 without any remote call.
        checkServiceAlive();
        if (mIScanManager == null ){
            return SERVICE_NOT_FOUND ;
        }else {
            // Any RemoteException is not caught here and reaches the caller. The other
            // int-returning profile methods behave the same way.
            return mIScanManager.createProfile(name);
        }
    }

    /**
     * @param name -- name
     * @param newName -- newName
     * @return SERVICE_NOT_FOUND if the scan service is missing
     */
    public int cloneProfile(String name, String newName) throws RemoteException {
        checkServiceAlive();
        if (mIScanManager == null ){
            return SERVICE_NOT_FOUND ;
        }else {
            return mIScanManager.cloneProfile(name , newName);
        }
    }

    /**
     * @param name -- name
     * @return SERVICE_NOT_FOUND if the scan service is missing
     */
    public int deleteProfile(String name) throws RemoteException {
        checkServiceAlive();
        if (mIScanManager == null ){
            return SERVICE_NOT_FOUND ;
        }else {
            return mIScanManager.deleteProfile(name);
        }
    }

    /**
     * @return SERVICE_NOT_FOUND if the scan service is missing
     */
    public int renameProfile(String oldName, String newName) throws RemoteException {
        checkServiceAlive();
        if (mIScanManager == null ){
            return SERVICE_NOT_FOUND ;
        }else {
            return mIScanManager.renameProfile(oldName,newName);
        }
    }

    /**
     * 获取所有profile后台函数
     *
     * @return List<ProfileName>
     */
    public List<String> getProfileNameList() throws RemoteException{
        // Returns null both when the service is missing and when the remote call fails, so callers
        // cannot tell these two cases apart.
        checkServiceAlive();
        if (mIScanManager == null) {
            return null;
        }else {
            try {
                 return mIScanManager.getProfileNameList();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取配置文件相关联的APP
     */
    public List<String> getProfileAssociatedApp(String profileName) throws RemoteException{
        checkServiceAlive();
        if (mIScanManager == null) {
            return null;
        }else {
            try {
                return mIScanManager.getProfileAssociatedApp(profileName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * 添加APP相关联的配置文件
     *
     */
    public void addAssociatedApp(String profileName,String packName) throws RemoteException{
        // A silent no-op without the scan interface. Remote failures are printed and passed on to
        // the caller.
        checkServiceAlive();
        if (mIScanManager == null) {
            return ;
        }else {
            try {
                  mIScanManager.addAssociatedApp(profileName,packName);
            } catch (RemoteException e) {
                e.printStackTrace();
                // Rethrown after printing, so the caller sees the failure.
                throw e;
            }
        }
    }

    /**
     * 删除APP相关联的配置文件
     *
     */
    public void deleteAssociatedApp(String profileName,String packName) throws RemoteException{
        // Like addAssociatedApp, a no-op without the service, but remote failures are only
        // printed.
        checkServiceAlive();
        if (mIScanManager == null) {
            return ;
        }else {
            try {
                  mIScanManager.deleteAssociatedApp( profileName, packName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除配置文件所有相关联的APP
     *
     */
    public void deleteAllAssociatedApp(String profileName) throws RemoteException{
        // Same pattern as deleteAssociatedApp: without the service it returns silently, and remote
        // failures are only printed.
        checkServiceAlive();
        if (mIScanManager == null) {
            return ;
        }else {
            try {
                mIScanManager.deleteAllAssociatedApp(profileName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 导出profile
     * @return SERVICE_NOT_FOUND if the scan service is missing
     */
    public int exportPofile(String name , List<String> path) throws RemoteException{
        checkServiceAlive();
        if (mIScanManager == null ){
            return SERVICE_NOT_FOUND ;
        }else {
            // The path list is handed to the remote call as is.
            return mIScanManager.exportPofile(name , path);
        }
    }

    /**
     *
     * @param path 导入文件
     * @return SERVICE_NOT_FOUND if the scan service is missing
     */
    public int importPofile(String path) throws RemoteException{
        checkServiceAlive();
        if (mIScanManager == null ){
            return SERVICE_NOT_FOUND ;
        }else {
            return mIScanManager.importPofile(path);
        }
    }


    /**
     * 复位
     * @return SERVICE_NOT_FOUND if the scan service is missing
     */
    public int resetPofile( ) throws RemoteException{
        checkServiceAlive();
        if (mIScanManager == null ){
            return SERVICE_NOT_FOUND ;
        }else {
            // Takes no profile name and returns the service's code unchanged.
            return mIScanManager.resetPofile();
        }

    }


    /******************************************************************************
     *
     *                         Parameter Management
     ******************************************************************************/

    /**
     * 插入profile参数
     * @param value  string value
     */
    public boolean setProfileParameterString(int profileID, int parameterID, String value) throws RemoteException{
        // Returns false for both a missing service and a remote failure.
        checkServiceAlive();
        if (mIScanManager == null) {
            return false;
        }
        try {
           return mIScanManager.setProfileParameterString(profileID,parameterID,value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return  false ;
    }
    /**
     * 获取profile参数
     * @return  value  string value
     */
    public String getProfileParameterString(int profileID, int parameterID) throws RemoteException{
        checkServiceAlive();
        try {
            // A remote failure yields an empty string rather than null, so it looks the same as an
            // empty stored value.
            return mIScanManager.getProfileParameterString(profileID,parameterID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return  "" ;
    }

    /**
     * 插入profile参数
     * @param value  integer value
     */
    public boolean setProfileParameterInt(int profileID, int parameterID, int value) throws RemoteException{
        checkServiceAlive();
        try {
            // Returns false on remote failure.
            return mIScanManager.setProfileParameterInt(profileID,parameterID,value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return  false ;
    }
    /**
     * 获取profile参数
     * @return  value  integer value
     */
    public int getProfileParameterInt(int profileID, int parameterID) throws RemoteException{
        checkServiceAlive();
        try {
            // Rethrown after printing, so unlike the other getters there is no fallback value.
            return mIScanManager.getProfileParameterInt(profileID,parameterID);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 获取支持的codeType
     */
    public List<String> getSupportedSymbology() throws RemoteException{
        checkServiceAlive();
        try {
            // Returns null on remote failure.
            return mIScanManager.getSupportedSymbology();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获取指定codetype支持的属性
     */
    public List<String> getSupportedProperty(String codeType) throws RemoteException{
        checkServiceAlive();
        try {
            return mIScanManager.getSupportedProperty(codeType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null ;
    }

    /**
     * 设置profile指定属性的值
     */
    public boolean setProfileSymbologyProperty(int profileID, String symbology, String property, String value) throws RemoteException{
        checkServiceAlive();
        try {
             // The symbology and property names are passed as strings; this method returns false
             // if the remote call fails.
             return mIScanManager.setProfileSymbologyProperty(profileID,symbology,property,value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 获取指定属性的值
     */
    public String getProfileSymbologyProperty(int profileID, String symbology, String property) throws RemoteException{
        checkServiceAlive();
        try {
            // Returns null on remote failure.
            return mIScanManager.getProfileSymbologyProperty(profileID,symbology,property);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据文件名查找文件id
     */
    public int getProfileIDByName(String name) {
        // Returns -1 both when the service is missing and when the call fails.
        checkServiceAlive();
        if (mIScanManager == null) {
            return -1;
        }
        try {
            return mIScanManager.getProfileIDByName(name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 控制MeWedge是否启用
     */
    public void enableMeWedge(boolean enable) {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            // Writes "1" or "0" under the setting key "System-mewedge_enable". Nothing is written
            // if the restriction interface is unavailable.
            mRestrictionPolicy.setSettingProperty("System-mewedge_enable",enable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
            // The method declares no checked exceptions, so the failure is wrapped in an unchecked
            // RuntimeException to reach the caller.
            throw new RuntimeException(e);
        }
    }


    /**
     * Add ADF Rule
     * @param Id  profileID
     * @param name  rule name
     * @return
     * -1  failed
     */
    public int addADFRule(int Id,String name) {
        checkServiceAlive();
        if (mIScanManager == null) {
            return -1;
        }
        try {
            // Returns the service's result for the new rule, or -1 when there is no interface or
            // the call fails.
            return mIScanManager.addRule(Id,name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1 ;
    }

    /**
     * Get All the ADF Rules
     * @return
     * List<ADFRules>
     * null --------Failed;
     */
    public List<ADFRules> getAllADFRules(int profileID) {
        checkServiceAlive();
        try {
            // Returns null on remote failure.
            return mIScanManager.getAllRules(profileID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null ;
    }
    /**
     * 修改ADF Rule name
     * @return
     * -1 ,修改失败
     */
    public int renameADFRule(int profileID, ADFRules adfRule,String newName) {
        checkServiceAlive();
        try {
            // Takes the rule object and the new name; returns -1 on remote failure.
            return mIScanManager.reanameRule(profileID,adfRule,newName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1 ;
    }

    /**
     * 删除ADFRules
     */
    public boolean deleteADFRule(int profileID, ADFRules adfRule) {
        checkServiceAlive();
        try {
            // Returns false on remote failure.
            return mIScanManager.deletRule(profileID,adfRule);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false ;
    }

    /**
     * ADF rules 移位
     */
    public void moveADFRule(int profileID, int fromId, int toId) {
        checkServiceAlive();
        try {
            // The from and to positions are forwarded unchanged. There is no result, so failures
            // are only printed.
            mIScanManager.moveRule(profileID,fromId,toId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * updateADFRules
     */
    public void updateADFRule(int profileID, ADFRules adfRule) {
        checkServiceAlive();
        try {
            // Wrapped in a RuntimeException for the same reason as enableMeWedge, so the caller
            // sees the failure.
            mIScanManager.updateRule(profileID,adfRule);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 查询Criteria
     */
    public ADFCriteria queryADFCriteria(int profileID) {
        checkServiceAlive();
        try {
            // Returns null on remote failure.
            return mIScanManager.queryCriteria(profileID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null ;
    }

    /**
     * updateADFCriteria
     */
    public int updateADFCriteria(int profileID, ADFCriteria criteria) {
        checkServiceAlive();
        try {
            // Returns -1 on remote failure.
            return mIScanManager.updateCriteria(profileID,criteria);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1 ;
    }

    /**
     * 查询ADFCriteriaSymbology
     */
    public ADFCriteriaSymbology queryADFCriteriaSymbology(int profileID) {
        checkServiceAlive();
        try {
            // The profile ID is converted to a string for this query, so 3 becomes "3". The
            // matching update below passes the int itself.
            return mIScanManager.queryCriteriaSymbology(String.valueOf(profileID));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null ;
    }
    /**
     * 更新ADFCriteriaSymbology
     */
    public int updateADFCriteriaSymbology(int profileID, ADFCriteriaSymbology symbology) {
        checkServiceAlive();
        try {
            // Returns -1 on remote failure.
            return mIScanManager.updateCriteriaSymbology(profileID,symbology);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1 ;
    }

    /**
     * 获取所有OperateType
     */
    public List<ADFOperateType> getAllADFOperateType(int profileID) {
        checkServiceAlive();
        try {
            // Like the criteria-symbology query, this sends the profile ID as a string.
            return mIScanManager.getAllOperateType(String.valueOf(profileID));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null ;
    }
    /**
     * Add OperateType
     */
    public int addADFOperateType(int profileID, int operate) {
        checkServiceAlive();
        try {
            // The operate value is forwarded unchanged; returns -1 on remote failure.
            return mIScanManager.addOperateType(profileID,operate);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * ADF 调整位置
     */
    public void moveADFOperateType(int profileID, int fromId, int toId) {
        checkServiceAlive();
        try {
            // The profile ID is sent as a string here too; the positions are sent as ints.
            mIScanManager.moveOperateeType(String.valueOf(profileID),fromId,toId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * delete ADF
     */
    public int deleteOperate(ADFOperateType type) {
        checkServiceAlive();
        try {
            // The operate type is identified only by the object passed in, with no profile ID.
            return mIScanManager.deleteOperate(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1 ;
    }

    /**
     * updateOperateType
     */
    public int updateADFOperateType(int profileID, ADFOperateType type) {
        checkServiceAlive();
        try {
             // Returns -1 on remote failure.
             return mIScanManager.updateOperateType(profileID,type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * get DecoderType
     */
    public int getDecoderType()  throws RemoteException {
        checkServiceAlive();
        try {
            // Returns -1 on remote failure even though the method declares RemoteException.
            return mIScanManager.getDecoderType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1 ;
    }
}
