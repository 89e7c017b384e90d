/*
 * Wraps the opportunity-collection endpoints behind a lazily created singleton, and each method
 * returns OperApiClient's response unchanged. Listing and cancelling use GET with the token, and
 * cancel puts both ids in the path. Adding and removing serialize a CollectionMessage holding only
 * the opportunity id to JSON and PUT it, either to the collections path or to its delete sub-path.
 */
package com.mivizo.oper.service;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.entity.jsonentity.CollectionMessage;

public class CollectionService {
	private static CollectionService instance = null;

	public static CollectionService getInstance() {
		if (null == instance) {
			instance = new CollectionService();
		}
		return instance;
	}

	public OperApiResponse cancelCollection(String token, int opportunityId, int collectionId){
		// For opportunityId 7 and collectionId 3 the path ends in /7/3.
		String endpoint = "https://203.0.113.10:8443/opportunities/collections/" + opportunityId + "/" + collectionId;
		return OperApiClient.get(endpoint, token);
	}

	public OperApiResponse fetchCollections(String token){
		return OperApiClient.get("https://203.0.113.10:8443/opportunities/collections", token);
	}

	public OperApiResponse addCollection(String opportunityId,String token){
        Log.e("collection", opportunityId.toString());

        CollectionMessage collectionMessage = new CollectionMessage();
        collectionMessage.setOpportunityId(opportunityId);
        String collectionJson = JSON.toJSONString(collectionMessage);
		return OperApiClient.put("https://203.0.113.10:8443/opportunities/collections", collectionJson,token);
	}

	public OperApiResponse removeCollection(String opportunityId,String token){
        CollectionMessage collectionMessage = new CollectionMessage();
        collectionMessage.setOpportunityId(opportunityId);
        String collectionJson = JSON.toJSONString(collectionMessage);
		return OperApiClient.put("https://203.0.113.10:8443/opportunities/collections/delete"
				, collectionJson,token);
	}
}
