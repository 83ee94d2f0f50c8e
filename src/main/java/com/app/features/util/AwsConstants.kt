package com.app.features.util

import com.amazonaws.regions.Regions

/**
 * The identity pool ID begins with its region, which must match AMAZON_COGNITO_REGION (us-east-1
 * here).
 */
object AwsConstants {

    // Cognito Identity Pool ID
    const val AMAZON_COGNITO_IDENTITY_POOL_ID =
        "us-east-1:00000000-0000-0000-0000-000000000000"

    // DynamoDB table name
    const val TABLE_NAME = "HarmonyTable"

    // Cognito Identity Pool region
    val AMAZON_COGNITO_REGION = Regions.US_EAST_1

    // GCM Sender Id
    const val GOOGLE_CLOUD_MESSAGING_SENDER_ID = "YOUR_GCM_SENDER_ID"

    // AMAZON SNS Platform Application Arn (e.g., arn:aws:sns:us-east-1:012345678912:app/GCM/myapp)
    const val AMAZON_SNS_PLATFORM_APPLICATION_ARN =
        "arn:aws:sns:us-east-1:000000000000:app/GCM/YOUR_PLATFORM_APPLICATION"

    // AMAZON SNS Topic ARN (e.g., arn:aws:sns:us-east-1:012345678912:mytopic)
    const val AMAZON_SNS_DEFAULT_TOPIC_ARN =
        "arn:aws:sns:us-east-1:000000000000:YOUR_DEFAULT_TOPIC"

    /**
     * A single shared mutable list that starts empty; anything added stays for the life of the
     * process.
     */
    val AMAZON_SNS_TOPIC_ARNS: ArrayList<String> = ArrayList()
}
