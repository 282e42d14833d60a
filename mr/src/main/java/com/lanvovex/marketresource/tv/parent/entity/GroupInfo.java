/*
 * Serializable value object that carries two independent sets of group fields: seven Chinese-named
 * ones (qunId through chuangJianShiJian) and six English-named ones (groupId through membersOnly).
 * Each set has its own accessors, and no code links the two sets. No serialVersionUID is declared,
 * so Java derives one from the class shape, and any change to the fields makes earlier serialized
 * forms unreadable. QuQunChengYuanLieBiaoInfo extends it, and HuoQuQunLieBiaoResult2 and
 * HuoQuQunXinXInResult hold lists of it.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GroupInfo implements Serializable {
	String qunId;
	String qunHao;
	String touXiang;
	String mingCheng;
	String jianJie;
	/**
	 * Boxed Integer, so it stays null rather than 0 until a value is set.
	 */
	Integer qunRenYuanShu;
	String chuangJianShiJian;
	
	public String getQunId() {
		return qunId;
	}
	public void setQunId(String qunId) {
		this.qunId = qunId;
	}
	public String getQunHao() {
		return qunHao;
	}
	public void setQunHao(String qunHao) {
		this.qunHao = qunHao;
	}
	public String getTouXiang() {
		return touXiang;
	}
	public void setTouXiang(String touXiang) {
		this.touXiang = touXiang;
	}
	public String getMingCheng() {
		return mingCheng;
	}
	public void setMingCheng(String mingCheng) {
		this.mingCheng = mingCheng;
	}
	public String getJianJie() {
		return jianJie;
	}
	public void setJianJie(String jianJie) {
		this.jianJie = jianJie;
	}
	public Integer getQunRenYuanShu() {
		return qunRenYuanShu;
	}
	public void setQunRenYuanShu(Integer qunRenYuanShu) {
		this.qunRenYuanShu = qunRenYuanShu;
	}
	public String getChuangJianShiJian() {
		return chuangJianShiJian;
	}
	public void setChuangJianShiJian(String chuangJianShiJian) {
		this.chuangJianShiJian = chuangJianShiJian;
	}


    //群聊基本属性
    public String groupId;
    public String groupName;
    public boolean allowInvites;
    public String username;
    /**
     * Package-private, unlike the public fields around it; it is read through isPublic() and
     * written by setIsPublic or setPublic.
     */
    boolean isPublic;
    public boolean membersOnly;

    public GroupInfo() {
    }



    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isAllowInvites() {
        return allowInvites;
    }

    public void setAllowInvites(boolean allowInvites) {
        this.allowInvites = allowInvites;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setIsPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    /**
     * Alias for setIsPublic. Bean introspection pairs the isPublic() getter with a property named
     * public, whose setter is setPublic, so both naming styles write the same field.
     */
    public void setPublic(boolean aPublic) {
        setIsPublic(aPublic);
    }

    public boolean isMembersOnly() {
        return membersOnly;
    }

    public void setMembersOnly(boolean membersOnly) {
        this.membersOnly = membersOnly;
    }


	public void copyFromGroupInfoFastJson(GroupInfoFastJson groupInfoFastJson){

	}
}
